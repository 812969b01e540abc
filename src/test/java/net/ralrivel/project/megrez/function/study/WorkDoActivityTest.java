package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.ExamStateEnum;
import net.ralrivel.project.megrez.function.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Course online work: the paper loads with a question of each type, the student answers and
 * submits, the server grades it, the score screen opens with the server's score and its review
 * shows the graded questions; trial judging submits the answers too; the guide of a graded work
 * reviews every question of the paper; the options of a choice and a judgement stand one under
 * another and a touched option shows as chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkDoActivityTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    /** The course's online work p1, as its guide opens it. */
    private static Intent onlineWorkIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDoActivity.class);
        intent.putExtra("resourceId", "p1");
        intent.putExtra("resourcePackageId", "");
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("examId", "p1");
        return intent;
    }

    @Test
    public void submittedAnswersAreGradedAndReviewed() throws Exception {
        final WorkDoActivity activity = StudyDriver.start(WorkDoActivity.class, onlineWorkIntent());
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
        final WorkDoActivity activity = StudyDriver.start(WorkDoActivity.class, onlineWorkIntent());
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

    @Test
    public void touchedOptionsShowAsChosen() throws Exception {
        final WorkDoActivity activity = StudyDriver.start(WorkDoActivity.class, onlineWorkIntent());
        StudyDriver.await(() -> activity.paperQuestionList != null && activity.fragmentList.get(1) != null
                && activity.fragmentList.get(1).getView() != null);

        // 单选题：选项上下排列，点 A 后 A 的标记换色
        ViewGroup choices = (ViewGroup) activity.fragmentList.get(0).getView().findViewById(R.id.choice_options_list);
        assertTrue(choices.getChildAt(1).getTop() >= choices.getChildAt(0).getBottom());
        ScreenDriver.tap(choices.getChildAt(0));
        assertTrue(activity.paperQuestionList.get(0).getOptions().get(0).isChecked());
        assertChosen(choices, 0);

        // 单选后翻到判断题：点“正确”
        StudyDriver.settle(activity);
        assertEquals(1, activity.viewPager.getCurrentItem());
        ViewGroup judges = (ViewGroup) activity.fragmentList.get(1).getView().findViewById(R.id.judge_options_list);
        assertTrue(judges.getChildAt(1).getTop() >= judges.getChildAt(0).getBottom());
        assertEquals("正确", ((TextView) ((ViewGroup) judges.getChildAt(0)).getChildAt(1)).getText().toString());
        ScreenDriver.tap(judges.getChildAt(0));
        assertTrue(activity.paperQuestionList.get(1).getOptions().get(0).isChecked());
        assertChosen(judges, 0);
    }

    /** The option's marker is selected and drawn in another colour than the other options' markers. */
    private static void assertChosen(ViewGroup options, int chosen) {
        View marker = ((ViewGroup) options.getChildAt(chosen)).getChildAt(0);
        assertTrue(marker.isSelected());
        for (int i = 0; i < options.getChildCount(); i++) {
            if (i != chosen) {
                View other = ((ViewGroup) options.getChildAt(i)).getChildAt(0);
                assertNotEquals(colour(other), colour(marker));
            }
        }
    }

    private static int colour(View marker) {
        return ((GradientDrawable) marker.getBackground().getCurrent()).getColor().getDefaultColor();
    }
}
