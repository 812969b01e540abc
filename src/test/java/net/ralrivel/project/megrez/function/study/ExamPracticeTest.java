package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Unified-exam practice: a practice type opens the arrangement's paper (paper type 1), the answers
 * are submitted and graded, and the exam score screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamPracticeTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void practicePaperIsSubmittedAndScored() throws Exception {
        final ExamActivity exams = StudyDriver.start(ExamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class));
        exams.findViewById(net.ralrivel.project.cjjskjdx.R.id.writing_btn).performClick();
        final Intent[] next = new Intent[1];
        StudyDriver.await(() -> (next[0] = shadowOf(exams).getNextStartedActivity()) != null);
        assertEquals(1, next[0].getIntExtra("testPaperType", 0));

        final WorkDoActivity work = StudyDriver.start(WorkDoActivity.class, next[0]);
        StudyDriver.await(() -> work.paperQuestionList != null && work.paperQuestionList.size() == 2);
        work.paperQuestionList.get(0).getOptions().get(0).setChecked(true);
        work.paperQuestionList.get(1).getOptions().get(0).setChecked(true);
        work.submitPaper();

        StudyDriver.await(() -> (next[0] = shadowOf(work).getNextStartedActivity()) != null);
        assertEquals(WorkDoScoreActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("100.0", next[0].getStringExtra("finalScore"));
    }
}
