package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.ralrivel.project.megrez.entity.StudyCourseHistoryEntity;
import net.ralrivel.project.megrez.storage.db.WatchHistoryDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Background upload of watch records: when the network comes back, the receiver starts the upload
 * service, which sends the record kept locally while offline (asking the server for its assessment
 * first).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadCourseRecordServiceTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void offlineRecordIsUploadedWhenTheNetworkReturns() throws Exception {
        StudyCourseHistoryEntity history = new StudyCourseHistoryEntity();
        history.setUserId("u1001");
        history.setCourseVersionId("cv1");
        history.setResourceId("v3");
        history.setVideoId("v3");
        history.setName("2.1 会计科目");
        history.setHistoryPosition(45000);
        history.setWatchLength(20);
        new WatchHistoryDao(RuntimeEnvironment.getApplication()).save(history);

        new ConnectionChangeReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadCourseRecordService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UploadCourseRecordService.class, service).create().startCommand(0, 1);

        StudyDriver.await(() -> watched("v3") != null);
        assertEquals(20, watched("v3").get("watchLength").getAsInt());
        assertEquals(45, watched("v3").get("watchSpot").getAsInt());
    }

    private static JsonObject watched(String videoId) {
        try {
            JsonObject info = StudyDriver.call("megrez.user.courseinfo", "courseVersionId", "cv1", "userId", "u1001").getAsJsonObject("data");
            for (JsonElement topic : info.getAsJsonArray("topicList")) {
                for (JsonElement video : topic.getAsJsonObject().getAsJsonArray("videoList")) {
                    JsonObject row = video.getAsJsonObject();
                    if (videoId.equals(row.get("id").getAsString()) && row.get("watchLength").getAsInt() > 0) {
                        return row;
                    }
                }
            }
            return null;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
