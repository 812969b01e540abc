package net.ralrivel.project.megrez.function.educational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.MyTestEntity;
import net.ralrivel.project.megrez.entity.StudyCourseHistoryEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.educational.adapter.MyTestAdapter;
import net.ralrivel.project.megrez.function.study.ActivityStudyDetail;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.storage.db.VideoDao;
import net.ralrivel.project.megrez.storage.db.WatchHistoryDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Student record, teaching plan, play history, course cache, grades and my tests, signed in as the
 * seed's student zhangsan against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationalScreensTest {

    @Before
    public void signIn() throws Exception {
        ScreenDriver.server();
        ScreenDriver.signInStudent();
    }

    @Test
    public void studentRecordShowsEachRegisteredField() throws Exception {
        StudyInfoActivity info = ScreenDriver.start(StudyInfoActivity.class);
        assertTrue(ScreenDriver.awaitText(info, "武昌学习中心"));
        assertTrue(ScreenDriver.visibleTexts(info).toString(), ScreenDriver.visibleTexts(info).containsAll(Arrays.asList("张三", "身份证", "420106199805200011",
                "专升本", "2025秋", "会计学", "2025100101", "2025年秋季")));
    }

    @Test
    public void teachingPlanShowsTheProgrammeTermsAndCourses() throws Exception {
        MyTeachingPlanActivity plan = ScreenDriver.start(MyTeachingPlanActivity.class);
        assertTrue(ScreenDriver.awaitText(plan, "第一学期"));
        // the total credit is shown whole
        assertTrue(ScreenDriver.visibleTexts(plan).toString(), ScreenDriver.visibleTexts(plan).containsAll(Arrays.asList("80", "会计学", "专升本", "会计学原理", "86分", "第二学期", "经济法", "未通过")));
    }

    @Test
    public void playHistoryKeepsTheServersListLocallyOpensAnEntryAndClears() throws Exception {
        // no local history yet: the list shows the server's entries
        new WatchHistoryDao(RuntimeEnvironment.getApplication()).clearAll();
        PlayHistoryActivity history = ScreenDriver.start(PlayHistoryActivity.class);
        assertTrue(ScreenDriver.awaitText(history, "1.1 会计的概念"));
        assertTrue(ScreenDriver.visibleTexts(history).contains("01:35"));
        assertTrue(new WatchHistoryDao(history).exists("v1", "tp1", "cv1"));

        ((ListView) history.findViewById(R.id.play_history_lv)).getChildAt(0).findViewById(R.id.parent_rel).performClick();
        Intent detail = ScreenDriver.awaitNextStarted();
        assertEquals(ActivityStudyDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("cv1", detail.getStringExtra("courseVersionId"));
        assertEquals(2, detail.getIntExtra("playType", 0));

        history.rightButton.performClick();
        history.findViewById(R.id.course_cache_clear_sure_btn).performClick();
        assertTrue(ScreenDriver.awaitText(history, "暂无播放历史"));
        assertFalse(ScreenDriver.visibleTexts(history).contains("1.1 会计的概念"));
        assertFalse(new WatchHistoryDao(history).hasRecords());
        // the server no longer holds it either
        assertTrue(ScreenDriver.awaitText(ScreenDriver.start(PlayHistoryActivity.class), "暂无播放历史"));
    }

    @Test
    public void playHistoryOfflineShowsTheLocalRecords() throws Exception {
        StudyCourseHistoryEntity watched = new StudyCourseHistoryEntity();
        watched.setUserId("u1001");
        watched.setCourseVersionId("cv2");
        watched.setResourceId("tp3");
        watched.setVideoId("v4");
        watched.setName("Reading A");
        watched.setCourseName("大学英语");
        watched.setPlayDate("2026-12-11 08:00:00");
        new WatchHistoryDao(RuntimeEnvironment.getApplication()).save(watched);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);

        PlayHistoryActivity history = ScreenDriver.start(PlayHistoryActivity.class);
        assertTrue(ScreenDriver.visibleTexts(history).toString(), ScreenDriver.visibleTexts(history).contains("Reading A"));
        assertFalse(ScreenDriver.visibleTexts(history).contains("1.1 会计的概念"));
    }

    @Test
    public void courseCachePlaysOfflineAndDeletesTheCheckedVideo() throws Exception {
        StudyCourseVideoListEntity video = new StudyCourseVideoListEntity();
        video.setCourseVersionId("cv1");
        video.setCourseName("会计学原理");
        video.setResourceId("tp1");
        video.setVideoId("v1");
        video.setName("1.1 会计的概念");
        video.setVideoPath("video/v1/index.m3u8");
        video.setLocalPath(AppConstants.studyFilesDir + "index/index.m3u8");
        video.setDownloadState(DownloadStateEnum.Succeed.getValue());
        VideoDao videoDao = new VideoDao(RuntimeEnvironment.getApplication());
        videoDao.save(video);

        CourseCacheActivity cache = ScreenDriver.start(CourseCacheActivity.class);
        ScreenDriver.awaitText(cache, "1.1 会计的概念");
        assertTrue(ScreenDriver.visibleTexts(cache).toString(), ScreenDriver.visibleTexts(cache).containsAll(Arrays.asList("会计学原理", "/下载完成")));
        ((View) ScreenDriver.viewWithText(cache, "1.1 会计的概念").getParent()).performClick();
        Intent play = ScreenDriver.awaitNextStarted();
        assertEquals(3, play.getIntExtra("playType", 0));

        cache.rightButton.performClick();
        ScreenDriver.awaitText(cache, "1.1 会计的概念");
        ((View) ScreenDriver.viewWithText(cache, "1.1 会计的概念").getParent()).performClick();
        cache.findViewById(R.id.course_cache_clear_sure_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(net.ralrivel.project.megrezlib.R.id.dialog_button1).performClick();
        assertTrue(videoDao.getCacheList().isEmpty());
        assertTrue(ScreenDriver.awaitText(cache, "暂无缓存课程"));
    }

    @Test
    public void gradesShowTheirRowsAndMyTestsOpenTheTestContent() throws Exception {
        QueryGradesActivity grades = ScreenDriver.start(QueryGradesActivity.class);
        assertTrue(ScreenDriver.visibleTexts(grades).toString(), ScreenDriver.visibleTexts(grades).containsAll(Arrays.asList("课程名称", "高等数学", "80")));

        List<MyTestEntity> tests = new Gson().fromJson("[{\"date\":\"2027-01-12\",\"time\":\"09:00\"}]",
                new TypeToken<List<MyTestEntity>>() { }.getType());
        ListView list = new ListView(grades);
        View day = new MyTestAdapter(grades, tests, list).getView(0, null, list);
        ListAdapter courses = ((ListView) day.findViewById(R.id.test_item_lv)).getAdapter();
        courses.getView(0, null, list).findViewById(R.id.item_content_rel).performClick();
        Intent content = ScreenDriver.awaitNextStarted();
        assertEquals(MyTestContentActivity.class.getName(), content.getComponent().getClassName());
        ScreenDriver.start(MyTestContentActivity.class, content);
    }
}
