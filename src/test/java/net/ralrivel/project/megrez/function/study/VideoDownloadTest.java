package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.util.Collections;

import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.storage.db.VideoDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Offline download: a video chosen on the download screen is saved with its playlist and segments
 * and marked downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void chosenVideoIsSavedWithItsSegments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyCourseDownLoadActivity.class);
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("courseName", "会计学原理");
        final StudyCourseDownLoadActivity activity = StudyDriver.start(StudyCourseDownLoadActivity.class, intent);
        StudyDriver.await(() -> activity.courseInfo != null);

        final StudyCourseVideoListEntity video = activity.courseInfo.getTopicList().get(0).getVideoList().get(0);
        activity.startDownload(Collections.singletonList(video));

        final VideoDao dao = new VideoDao(RuntimeEnvironment.getApplication());
        StudyDriver.await(() -> {
            try {
                StudyCourseVideoListEntity saved = dao.findVideo("v1", "v1", "cv1");
                return saved != null && saved.getDownloadState() == DownloadStateEnum.Succeed.getValue();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        StudyCourseVideoListEntity saved = dao.findVideo("v1", "v1", "cv1");
        assertEquals(2, saved.getTsCount());
        assertTrue(new File(saved.getLocalPath()).isFile());
        assertTrue(new File(new File(saved.getLocalPath()).getParentFile(), "seg1.ts").isFile());
    }
}
