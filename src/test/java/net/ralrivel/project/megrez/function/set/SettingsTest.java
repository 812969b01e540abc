package net.ralrivel.project.megrez.function.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ProfileDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings hub and the screens it opens: help, about with the update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        ProfileDriver.loginZhangsan();
    }

    @Test
    public void helpRowOpensTheServersHelpTips() throws Exception {
        SettingActivity settings = ProfileDriver.start(SettingActivity.class);
        settings.findViewById(R.id.setting_help_txt).performClick();
        Intent next = ProfileDriver.nextStarted();
        assertEquals(SettingHelpActivity.class.getName(), next.getComponent().getClassName());

        final SettingHelpActivity help = ProfileDriver.start(next);
        assertTrue(ProfileDriver.await(() -> help.helpAdapter != null));
        assertEquals(View.GONE, help.emptyView.getVisibility());
        assertEquals(2, help.helpAdapter.getItemCount());
    }
}
