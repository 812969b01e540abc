package net.ralrivel.project.megrez.webserver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.study.StudyDriver;
import net.ralrivel.project.megrez.function.test.TestLocalVideoServerActivity;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.storage.db.VideoDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The local video service (as the test screen starts it): a downloaded video plays from its saved
 * playlist, any other from the server's playlist address.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoServiceTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void answersTheSavedPlaylistOfADownloadedVideoAndTheServersOtherwise() throws Exception {
        Robolectric.buildActivity(TestLocalVideoServerActivity.class).create();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocalVideoService.class.getName(), started.getComponent().getClassName());
        ServiceController<LocalVideoService> service = Robolectric.buildService(LocalVideoService.class, started).create();

        File playlist = new File(RuntimeEnvironment.getApplication().getFilesDir(), "v2/index.m3u8");
        playlist.getParentFile().mkdirs();
        playlist.createNewFile();
        StudyCourseVideoListEntity saved = new StudyCourseVideoListEntity();
        saved.setId("v2");
        saved.setVideoId("v2");
        saved.setResourceId("v2");
        saved.setCourseVersionId("cv1");
        saved.setUserId("u1001");
        saved.setLocalPath(playlist.getAbsolutePath());
        saved.setDownloadState(DownloadStateEnum.Succeed.getValue());
        new VideoDao(RuntimeEnvironment.getApplication()).save(saved);

        String url = "http://" + ServerAddress.HOST + ":" + ServerAddress.PORT + ApiPaths.M3U8_PATH;
        assertEquals(playlist.getAbsolutePath(), HttpHelper.request(url, params("v2", "video/v2/index.m3u8")));
        assertEquals(EnvironmentConfig.getInstance().getApiBaseUrl() + "video/v1/index.m3u8",
                HttpHelper.request(url, params("v1", "video/v1/index.m3u8")));
        service.destroy();
        assertEquals(false, ApiPaths.isServerReady());
    }

    private static Map<String, String> params(String videoId, String videoPath) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("courseVersionId", "cv1");
        params.put("resourceId", videoId);
        params.put("videoId", videoId);
        params.put("videoPath", videoPath);
        return params;
    }
}
