package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;

import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.storage.db.VideoDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Offline download: the videos chosen on the download screen are saved, each with its own playlist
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

        activity.startDownload(activity.courseInfo.getTopicList().get(0).getVideoList());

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

    private static StudyCourseVideoListEntity downloaded(VideoDao dao, String videoId) throws Exception {
        StudyCourseVideoListEntity saved = dao.findVideo(videoId, videoId, "cv1");
        return saved != null && saved.getDownloadState() == DownloadStateEnum.Succeed.getValue() ? saved : null;
    }
}
