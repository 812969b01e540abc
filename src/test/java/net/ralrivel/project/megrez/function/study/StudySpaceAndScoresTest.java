package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The study space (training project and its courses, which open from their rows) and the
 * unified-exam score query.
 */
@RunWith(RobolectricTestRunner.class)
public class StudySpaceAndScoresTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void studySpaceShowsTheProjectAndItsCourses() throws Exception {
        final NonDegreeActivity activity = StudyDriver.start(NonDegreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NonDegreeActivity.class));
        StudyDriver.await(() -> activity.courseListView.getAdapter() != null);

        assertEquals(2, activity.courseListView.getAdapter().getCount());
        assertTrue(activity.trainTimeView.getText().toString().contains("2026-09-01"));

        ScreenDriver.tap(activity.courseListView.getChildAt(0).findViewById(R.id.container));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityStudyDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("up1", next.getStringExtra("userProjectId"));
    }

    @Test
    public void scoreQueryListsTheCourseScores() throws Exception {
        final ExamQueryActivity activity = StudyDriver.start(ExamQueryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamQueryActivity.class));
        StudyDriver.await(() -> activity.listView.getAdapter() != null);

        assertEquals(1, activity.listView.getAdapter().getCount());
    }
}
