package net.ralrivel.project.megrez.function.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

import net.ralrivel.project.megrez.dictionary.NotifationTypeEnum;
import net.ralrivel.project.megrez.entity.MessageCmdEntity;
import net.ralrivel.project.megrez.function.ProfileDriver;
import net.ralrivel.project.megrez.function.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening the app from a notification, and picking a file. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCommonTest {

    @Test
    public void aChatNotificationStartsTheAppThroughTheSplash() throws Exception {
        ProfileDriver.loginZhangsan();
        MessageCmdEntity message = new MessageCmdEntity();
        message.setNotifationType(NotifationTypeEnum.Message.getValue());
        message.setUsername("wanglaoshi");
        message.setChatType(1);
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), NotifationRedirectActivity.class);
        tapped.putExtra("notifationMessage", message);
        tapped.putExtra("startActivityName", "net.ralrivel.project.megrez.function.chat.ChatActivity");
        Robolectric.buildActivity(NotifationRedirectActivity.class, tapped).setup();

        Intent next = ProfileDriver.nextStarted();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isNotification", false));
        assertEquals("wanglaoshi", ((MessageCmdEntity) next.getSerializableExtra("notifationMessage")).getUsername());
    }

    @Test
    public void aFileIsPickedFromAFolder() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "picks");
        folder.mkdirs();
        File file = new File(folder, "report.doc");
        file.createNewFile();

        SDFileExplorer explorer = Robolectric.buildActivity(SDFileExplorer.class).setup().get();
        clickNamed(explorer, "picks/");
        clickNamed(explorer, "report.doc");

        assertEquals(Activity.RESULT_OK, shadowOf(explorer).getResultCode());
        assertEquals(file.getAbsolutePath(), shadowOf(explorer).getResultIntent().getStringExtra("filepath"));
    }

    private static void clickNamed(SDFileExplorer explorer, String name) {
        for (int i = 0; i < explorer.files.length; i++) {
            String shown = explorer.files[i].isDirectory() ? explorer.files[i].getName() + "/" : explorer.files[i].getName();
            if (shown.equals(name)) {
                explorer.fileList.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
