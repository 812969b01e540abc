package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import java.io.File;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.global.VideoDownloadManager;
import net.ralrivel.project.megrez.storage.db.VideoDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Offline download: the videos chosen by touch on the download screen are saved, each with its own playlist
 * and segments, and marked downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void chosenVideosAreSavedEachWithItsOwnSegments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyCourseDownLoadActivity.class);
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("courseName", "会计学原理");
        final StudyCourseDownLoadActivity activity = StudyDriver.start(StudyCourseDownLoadActivity.class, intent);
        StudyDriver.await(() -> activity.courseInfo != null);

        // 展开第一章，点选它的两个视频，点下载，在移动网络提示里选继续缓存
        ScreenDriver.tap(ScreenDriver.viewWithText(activity, "第一章 总论"));
        ScreenDriver.tap(ScreenDriver.viewWithText(activity, "1.1 会计的概念"));
        ScreenDriver.tap(ScreenDriver.viewWithText(activity, "1.2 会计要素"));
        ScreenDriver.tap(activity.findViewById(R.id.course_download));
        Button go = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button2);
        assertEquals("继续缓存", go.getText().toString());
        ScreenDriver.tap(go);
        assertTrue(activity.isFinishing());

        final VideoDao dao = new VideoDao(RuntimeEnvironment.getApplication());
        StudyDriver.await(() -> {
            try {
                return downloaded(dao, "v1") != null && downloaded(dao, "v2") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        File first = new File(downloaded(dao, "v1").getLocalPath());
        File second = new File(downloaded(dao, "v2").getLocalPath());
        assertEquals(2, downloaded(dao, "v1").getTsCount());
        assertNotEquals(first.getParentFile(), second.getParentFile());
        assertTrue(first.isFile());
        assertTrue(second.isFile());
        assertTrue(new File(first.getParentFile(), "seg1.ts").isFile());
        assertTrue(new File(second.getParentFile(), "seg1.ts").isFile());
    }

    @Test
    public void resumingAVideoWhoseSegmentsAreSavedEndsDownloaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyCourseDownLoadActivity.class);
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("courseName", "会计学原理");
        final StudyCourseDownLoadActivity activity = StudyDriver.start(StudyCourseDownLoadActivity.class, intent);
        StudyDriver.await(() -> activity.courseInfo != null);
        ScreenDriver.tap(ScreenDriver.viewWithText(activity, "第二章 会计科目与账户"));
        ScreenDriver.tap(ScreenDriver.viewWithText(activity, "2.1 会计科目"));
        ScreenDriver.tap(activity.findViewById(R.id.course_download));
        ScreenDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button2));
        final VideoDao dao = new VideoDao(RuntimeEnvironment.getApplication());
        assertTrue(ScreenDriver.await(() -> downloaded(dao, "v3") != null));

        final StudyCourseVideoListEntity saved = downloaded(dao, "v3");
        assertTrue(ScreenDriver.await(() -> {
            VideoDownloadManager.getInstance().addEntity(saved);
            return downloaded(dao, "v3") == null;
        }));
        assertTrue(ScreenDriver.await(() -> downloaded(dao, "v3") != null));
    }

    private static StudyCourseVideoListEntity downloaded(VideoDao dao, String videoId) throws Exception {
        StudyCourseVideoListEntity saved = dao.findVideo(videoId, videoId, "cv1");
        return saved != null && saved.getDownloadState() == DownloadStateEnum.Succeed.getValue() ? saved : null;
    }
}
