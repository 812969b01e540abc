package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.StudyCourseHistoryEntity;
import net.ralrivel.project.megrez.storage.db.WatchHistoryDao;
import net.ralrivel.project.megrez.webserver.LocalVideoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Course detail: play starts the local video service, which gives the course video's playlist
 * address; the watched time is reported to the server when playback pauses; with no watch spot on
 * the server, play resumes from the local history.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStudyDetailTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void playsTheCourseVideoAndRecordsTheWatchTime() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityStudyDetail.class);
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("courseName", "会计学原理");
        intent.putExtra("courseImagePath", "");
        ActivityController<ActivityStudyDetail> controller = Robolectric.buildActivity(ActivityStudyDetail.class, intent).setup();
        final ActivityStudyDetail activity = controller.get();
        // 课程信息到达前点播放只提示没有可播放的课程
        StudyDriver.await(() -> {
            activity.findViewById(R.id.video_play_btn).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
        });
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocalVideoService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocalVideoService.class, service).create().startCommand(0, 1);
        StudyDriver.await(() -> activity.historyEntity != null && activity.historyEntity.getM3u8Path() != null && activity.assessmentId != null);
        assertTrue(activity.historyEntity.getM3u8Path(), activity.historyEntity.getM3u8Path().endsWith("/files/video/v1/v1.m3u8"));

        activity.watchLength = 30;
        controller.pause();
        StudyDriver.await(() -> {
            try {
                return StudyDriver.call("megrez.user.courseinfo", "courseVersionId", "cv1", "userId", "u1001")
                        .getAsJsonObject("data").get("courseWatchLength").getAsInt() >= 30;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void resumesFromTheLocalHistoryWhenTheServerHasNoWatchSpot() throws Exception {
        StudyCourseHistoryEntity history = new StudyCourseHistoryEntity();
        history.setVideoId("v1");
        history.setResourceId("v1");
        history.setCourseVersionId("cv1");
        history.setUserId("u1001");
        history.setHistoryPosition(42000);
        WatchHistoryDao historyDao = new WatchHistoryDao(RuntimeEnvironment.getApplication());
        // 本地历史只留这一条（同一进程里另一个测试播放时也会写入）
        historyDao.clearAll();
        historyDao.save(history);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityStudyDetail.class);
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("courseName", "会计学原理");
        intent.putExtra("courseImagePath", "");
        final ActivityStudyDetail activity = StudyDriver.start(ActivityStudyDetail.class, intent);
        StudyDriver.await(() -> {
            activity.findViewById(R.id.video_play_btn).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
        });
        assertEquals(42000, activity.historyPosition);
    }
}
