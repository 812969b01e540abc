package net.ralrivel.project.megrez;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import net.ralrivel.project.cjjskjdx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void resourcesComeThroughTheGeneratedR() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("net.ralrivel.project.cjjskjdx", app.getPackageName());
        assertEquals(app.getString(R.string.app_name), app.getText(net.ralrivel.project.megrezlib.R.string.app_name));
        assertEquals("长江继续教育", app.getString(R.string.app_name));
    }
}
