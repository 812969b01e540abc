package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.StudyCourseEntity;
import net.ralrivel.project.megrez.function.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Course overview (home menu "course study"): the student's credits and the course he is learning,
 * which opens from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyCourseActivityTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void listsTheLearningCourseAndTheCredits() throws Exception {
        final StudyCourseActivity activity = StudyDriver.start(StudyCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyCourseActivity.class));
        StudyDriver.await(() -> activity.learningListView.getAdapter() != null
                && activity.learningListView.getAdapter().getCount() > 0);

        assertEquals(1, activity.learningListView.getAdapter().getCount());
        assertEquals("会计学原理", ((StudyCourseEntity) activity.learningListView.getAdapter().getItem(0)).getTitle());
        assertTrue(activity.accquiredCreditView.getText().toString().contains("2"));
        assertTrue(activity.graduationCreditView.getText().toString().contains("80"));

        ScreenDriver.tap(activity.learningListView.getChildAt(0).findViewById(R.id.container));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityStudyDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("cv1", next.getStringExtra("courseVersionId"));
    }

    @Test
    public void touchingAFinishedCourseSaysItIsFinished() throws Exception {
        final StudyCourseActivity activity = StudyDriver.start(StudyCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyCourseActivity.class));
        StudyDriver.await(() -> StudyDriver.shows(activity, "已学课程(1)"));
        ScreenDriver.tap(ScreenDriver.viewWithText(activity, "已学课程(1)"));
        StudyDriver.await(() -> activity.learnedListView.getChildCount() > 0);
        StudyDriver.settle(activity);

        ScreenDriver.tap(activity.learnedListView.getChildAt(0).findViewById(R.id.container));
        assertEquals("课程已学完了，不必再上这门课了", ShadowToast.getTextOfLatestToast());
    }
}
