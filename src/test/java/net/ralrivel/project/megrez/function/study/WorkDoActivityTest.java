package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Course online work: the paper loads, the student answers and submits, the server grades it and
 * the score screen opens with the server's score.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkDoActivityTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void submittedAnswersAreGraded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDoActivity.class);
        intent.putExtra("resourceId", "p1");
        intent.putExtra("resourcePackageId", "");
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("examId", "p1");
        final WorkDoActivity activity = StudyDriver.start(WorkDoActivity.class, intent);
        StudyDriver.await(() -> activity.paperQuestionList != null && activity.paperQuestionList.size() == 2);

        // 单选选 A（对），判断选 B（错）
        choose(activity.paperQuestionList.get(0), 0);
        choose(activity.paperQuestionList.get(1), 1);
        activity.submitPaper();

        final Intent[] next = new Intent[1];
        StudyDriver.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(TestScoreActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("50.0", next[0].getStringExtra("finalScore"));
        assertNotNull(StudyDriver.call("megrez.exam.list", "courseVersionId", "cv1", "userId", "u1001")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("score"));
    }

    private static void choose(PaperQuestionEntity question, int index) {
        PaperOptionEntity option = question.getOptions().get(index);
        option.setChecked(true);
    }
}
