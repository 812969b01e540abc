package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.ExamStateEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Course online work: the paper loads with a question of each type, the student answers and
 * submits, the server grades it, the score screen opens with the server's score and its review
 * shows the graded questions; trial judging submits the answers too; the guide of a graded work
 * reviews every question of the paper.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkDoActivityTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void submittedAnswersAreGradedAndReviewed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDoActivity.class);
        intent.putExtra("resourceId", "p1");
        intent.putExtra("resourcePackageId", "");
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("examId", "p1");
        final WorkDoActivity activity = StudyDriver.start(WorkDoActivity.class, intent);
        StudyDriver.await(() -> activity.paperQuestionList != null && activity.paperQuestionList.size() == 6);

        StudyDriver.answerEachType(activity.paperQuestionList);
        activity.submitPaper();

        final Intent[] next = new Intent[1];
        StudyDriver.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(TestScoreActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("85.0", next[0].getStringExtra("finalScore"));
        assertNotNull(StudyDriver.call("megrez.exam.list", "courseVersionId", "cv1", "userId", "u1001")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("score"));

        TestScoreActivity score = StudyDriver.start(TestScoreActivity.class, next[0]);
        score.findViewById(R.id.test_score_all_resolve_btn).performClick();
        final WorkDoParseActivity review = StudyDriver.start(WorkDoParseActivity.class, shadowOf(score).getNextStartedActivity());
        // 全部解析列出选择、判断和填空题
        assertEquals(4, review.pageCount);
        assertTrue(StudyDriver.shows(review, "会计的基本职能是？"));
        ((ViewPager) review.findViewById(R.id.work_do_parse_viewPager)).setCurrentItem(3);
        StudyDriver.await(() -> StudyDriver.shows(review, "所有者权益|净资产"));
    }

    @Test
    public void guideReviewShowsEveryQuestionOfThePaper() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamGuideActivity.class);
        intent.putExtra("examState", ExamStateEnum.Comments.getValue());
        intent.putExtra("resourceId", "p1");
        intent.putExtra("resourcePackageId", "");
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("examId", "p1");
        ExamGuideActivity guide = StudyDriver.start(ExamGuideActivity.class, intent);
        guide.findViewById(R.id.exam_result_resolve_btn).performClick();

        final WorkDoParseActivity review = StudyDriver.start(WorkDoParseActivity.class, shadowOf(guide).getNextStartedActivity());
        StudyDriver.await(() -> review.pageCount == 6);
        ((ViewPager) review.findViewById(R.id.work_do_parse_viewPager)).setCurrentItem(5);
        StudyDriver.await(() -> StudyDriver.shows(review, "企业收到投资者投入的现金"));
    }

    @Test
    public void trialJudgingSubmitsTheChoiceAndFillInAnswers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDoActivity.class);
        intent.putExtra("resourceId", "p1");
        intent.putExtra("resourcePackageId", "");
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("examId", "p1");
        final WorkDoActivity activity = StudyDriver.start(WorkDoActivity.class, intent);
        StudyDriver.await(() -> activity.paperQuestionList != null && activity.paperQuestionList.size() == 6);
        StudyDriver.answerEachType(activity.paperQuestionList);
        activity.findViewById(R.id.work_do_test_judge_btn).performClick();

        final TestJudgeActivity judge = StudyDriver.start(TestJudgeActivity.class, shadowOf(activity).getNextStartedActivity());
        judge.findViewById(R.id.test_judge_submit_btn).performClick();
        final Intent[] next = new Intent[1];
        StudyDriver.await(() -> (next[0] = shadowOf(judge).getNextStartedActivity()) != null);
        // 试判提交选择、判断和填空题（组合题不在其中）
        assertEquals("80.0", next[0].getStringExtra("finalScore"));
    }
}
