package net.ralrivel.project.megrez.function.notice.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.server.StubServer;

/**
 * A notice's voice: tapping it downloads the file from the server's file address into the voice
 * folder and plays it with the playing animation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoicePlaybackTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tapDownloadsTheVoiceAndPlaysIt() throws Exception {
        byte[] voice = "amr-voice".getBytes(StandardCharsets.UTF_8);
        server.getStore().putFile("notice/v1.amr", voice);
        String dir = folder.getRoot().getAbsolutePath() + "/";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "v1.amr"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView voiceImage = new ImageView(activity);
        VoiceClickListener listener = new VoiceClickListener(activity, dir, server.getFileUrl() + "notice/v1.amr", 3, voiceImage);

        listener.onClick(voiceImage);
        long end = System.currentTimeMillis() + 10000;
        while (!(voiceImage.getBackground() instanceof AnimationDrawable) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertArrayEquals(voice, Files.readAllBytes(new File(dir + "v1.amr").toPath()));
        assertTrue(((AnimationDrawable) voiceImage.getBackground()).isRunning());
    }
}
