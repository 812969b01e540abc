package net.ralrivel.project.megrez.function.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.datumbase.DatumbaseActivity;
import net.ralrivel.project.megrez.function.main.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The discover tab, opened from the main screen's left menu, signed in as the seed's student.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryScreenTest {

    @Before
    public void signIn() throws Exception {
        ScreenDriver.server();
        ScreenDriver.signInStudent();
    }

    @Test
    public void discoverTabShowsTheRolesEntryAndTheLinks() throws Exception {
        final MainTabActivity main = ScreenDriver.start(MainTabActivity.class);
        main.findViewById(R.id.left_menu_discovery_txt).performClick();
        assertTrue(ScreenDriver.await(() -> main.findViewById(R.id.fragment_discovery_database_rlay) != null));
        // this tenant's students get the materials library, not the online exams
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_discovery_database_rlay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_discovery_exam_rlay).getVisibility());
        main.findViewById(R.id.fragment_discovery_database_rlay).performClick();
        Intent materials = ScreenDriver.awaitNextStarted();
        assertEquals(DatumbaseActivity.class.getName(), materials.getComponent().getClassName());

        // the link list, as the fragment loads it for the tenants that have one
        ((DiscoveryFragment) main.getCurrentFragment()).loadLinks();
        assertTrue(ScreenDriver.awaitText(main, "学院官网"));
        assertTrue(ScreenDriver.visibleTexts(main).contains("　　学院新闻与通知"));
    }
}
