package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;


import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Unified-exam practice: a practice type opens the arrangement's paper (paper type 1), the answers
 * of each type are submitted and graded, the exam score screen opens and its review shows every
 * question; the computer page's simulation row opens its list, and the English simulation list opens
 * the tapped arrangement's paper.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamPracticeTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void practicePaperIsSubmittedScoredAndReviewed() throws Exception {
        final ExamActivity exams = StudyDriver.start(ExamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class));
        ScreenDriver.tap(exams.findViewById(R.id.writing_btn));
        final Intent[] next = new Intent[1];
        StudyDriver.await(() -> (next[0] = shadowOf(exams).getNextStartedActivity()) != null);
        assertEquals(1, next[0].getIntExtra("testPaperType", 0));

        final WorkDoActivity work = StudyDriver.start(WorkDoActivity.class, next[0]);
        StudyDriver.await(() -> work.paperQuestionList != null && work.paperQuestionList.size() == 6);
        StudyDriver.answerEachType(work.paperQuestionList);
        work.submitPaper();

        StudyDriver.await(() -> (next[0] = shadowOf(work).getNextStartedActivity()) != null);
        assertEquals(WorkDoScoreActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("85.0", next[0].getStringExtra("finalScore"));

        WorkDoScoreActivity score = StudyDriver.start(WorkDoScoreActivity.class, next[0]);
        score.findViewById(R.id.all_parse).performClick();
        final WorkDoExamParseActivity review = StudyDriver.start(WorkDoExamParseActivity.class, shadowOf(score).getNextStartedActivity());
        assertEquals(6, review.pageCount);
        assertTrue(StudyDriver.shows(review, "会计的基本职能是？"));
        ((ViewPager) review.findViewById(R.id.work_do_parse_viewPager)).setCurrentItem(5);
        StudyDriver.await(() -> StudyDriver.shows(review, "企业收到投资者投入的现金"));
    }

    @Test
    public void simulationListOpensTheTappedArrangement() throws Exception {
        final ExamActivity exams = StudyDriver.start(ExamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class));
        ScreenDriver.tap(ScreenDriver.viewWithText(exams, "计算机应用基础"));
        StudyDriver.settle(exams);
        ScreenDriver.tap(exams.findViewById(R.id.computer_simulation_test_lin));
        assertEquals("1", shadowOf(exams).getNextStartedActivity().getStringExtra("simulation_test"));
        ScreenDriver.tap(ScreenDriver.viewWithText(exams, "统考英语"));
        StudyDriver.settle(exams);
        ScreenDriver.tap(exams.findViewById(R.id.simulation_test_lin));
        final ExamArrangeActivity arrange = StudyDriver.start(ExamArrangeActivity.class, shadowOf(exams).getNextStartedActivity());
        StudyDriver.await(() -> arrange.listView != null && arrange.listView.getChildCount() > 0);

        ListView list = arrange.listView;
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(arrange).getNextStartedActivity();
        assertEquals(WorkDoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("oa1", next.getStringExtra("resourceId"));
        assertEquals(1, next.getIntExtra("testPaperType", 0));
    }
}
