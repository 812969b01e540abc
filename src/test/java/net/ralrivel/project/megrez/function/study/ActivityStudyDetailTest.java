package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.StudyCourseHistoryEntity;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.storage.db.WatchHistoryDao;
import net.ralrivel.project.megrez.webserver.LocalVideoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Course detail: play starts the local video service, which gives the course video's playlist
 * address; the watched time is reported to the server when playback pauses; with no watch spot on
 * the server, play (or a chapter row) resumes from the local history; an online work opens from
 * its row.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStudyDetailTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    /** The phone's own watch history holds only this video of cv1, stopped at the position (ms). */
    private static void keepLocalHistory(String videoId, long position) throws Exception {
        StudyCourseHistoryEntity history = new StudyCourseHistoryEntity();
        history.setVideoId(videoId);
        history.setResourceId(videoId);
        history.setCourseVersionId("cv1");
        history.setUserId("u1001");
        history.setHistoryPosition(position);
        WatchHistoryDao historyDao = new WatchHistoryDao(RuntimeEnvironment.getApplication());
        // 本地历史只留这一条（同一进程里另一个测试播放时也会写入）
        historyDao.clearAll();
        historyDao.save(history);
    }

    @Test
    public void playsTheCourseVideoAndRecordsTheWatchTime() throws Exception {
        ActivityController<ActivityStudyDetail> controller = Robolectric.buildActivity(ActivityStudyDetail.class, StudyDriver.courseIntent()).setup();
        final ActivityStudyDetail activity = controller.get();
        // 课程信息到达前点播放只提示没有可播放的课程
        StudyDriver.await(() -> {
            ScreenDriver.tap(activity.findViewById(R.id.video_play_btn));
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
        keepLocalHistory("v1", 42000);

        final ActivityStudyDetail activity = StudyDriver.start(ActivityStudyDetail.class, StudyDriver.courseIntent());
        StudyDriver.await(() -> {
            ScreenDriver.tap(activity.findViewById(R.id.video_play_btn));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
        });
        assertEquals(42000, activity.historyPosition);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's height: on the default 470dp the list below the video has room for two rows
    public void chapterRowResumesFromTheLocalHistoryAfterTheServerSpotWasReset() throws Exception {
        // 服务器上 1.2 的观看点清零，本地历史停在 42 秒
        String assessmentId = StudyDriver.call("megrez.video.assessment", "courseVersionId", "cv1",
                "courseActivityId", "v2", "userId", "u1001").getAsJsonObject("data").get("id").getAsString();
        StudyDriver.call("megrez.video.record", "assessmentId", assessmentId, "userId", "u1001",
                "watchSpot", "0", "watchLength", "0");
        keepLocalHistory("v2", 42000);

        final ActivityStudyDetail activity = StudyDriver.start(ActivityStudyDetail.class, StudyDriver.courseIntent());
        StudyDriver.await(() -> StudyDriver.shows(activity, "1.2 会计要素"));

        ScreenDriver.tap(ScreenDriver.viewWithText(activity, "1.2 会计要素"));
        assertEquals("v2", activity.resourceId);
        assertEquals(42000, activity.historyPosition);
    }

    @Test
    public void onlineWorkOpensFromItsRow() throws Exception {
        ActivityStudyDetail activity = StudyDriver.courseTab("在线作业", R.id.work_RecyclerView);
        RecyclerView works = (RecyclerView) activity.findViewById(R.id.work_RecyclerView);
        ScreenDriver.tap(works.getChildAt(0).findViewById(R.id.study_exam_list_item_container));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamGuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("examId"));
    }
}
