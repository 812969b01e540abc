package net.ralrivel.project.megrez.function.study.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.study.ActivityStudyDetail;
import net.ralrivel.project.megrez.function.study.StudyDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Proposition homework detail, opened from its row in the course's 命题作业 tab: a submitted and
 * graded homework shows the teacher's first comment with its score, its 编辑 button opens the editor
 * with the answer, and the comment opens the list of the teacher's comments.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkDetailActivityTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void gradedHomeworkShowsTheTeachersCommentAndOpensTheCommentList() throws Exception {
        JsonObject grade = new JsonObject();
        grade.addProperty("score", "85");
        grade.addProperty("displayScore", "85");
        grade.addProperty("comment", "要素关系表述清楚。");
        grade.addProperty("gradeTime", "2026-12-01 10:00:00");
        JsonArray grades = new JsonArray();
        grades.add(grade);
        JsonObject submission = new JsonObject();
        submission.addProperty("userId", "u1001");
        submission.addProperty("contentTxt", "资产=负债+所有者权益");
        submission.add("grades", grades);
        StudyDriver.store().find("homework", "homeworkId", "h1").getAsJsonArray("submissions").add(submission);

        ActivityStudyDetail detail = StudyDriver.courseTab("命题作业", R.id.homework_RecyclerView);
        RecyclerView homeworks = (RecyclerView) detail.findViewById(R.id.homework_RecyclerView);
        ScreenDriver.tap(homeworks.getChildAt(0).findViewById(R.id.recycler_linear));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("h1", intent.getStringExtra("homeworkId"));
        final HomeworkDetailActivity activity = StudyDriver.start(HomeworkDetailActivity.class, intent);
        final TextView comment = (TextView) activity.findViewById(R.id.homework_detail_teacher_comment_content);
        StudyDriver.await(() -> comment.getText().toString().equals("要素关系表述清楚。"));
        assertEquals("85分", ((TextView) activity.findViewById(R.id.homework_detail_teacher_comment_score)).getText().toString());

        Button edit = (Button) activity.findViewById(R.id.edit_btn);
        assertEquals("编辑", edit.getText().toString());
        ScreenDriver.tap(edit);
        Intent editing = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeworkWriteActivity.class.getName(), editing.getComponent().getClassName());
        assertEquals("资产=负债+所有者权益", editing.getStringExtra("content"));

        ScreenDriver.tap(activity.findViewById(R.id.homework_detail_teacher_comment_rlay));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherCommentActivity.class.getName(), opened.getComponent().getClassName());
        TeacherCommentActivity list = Robolectric.buildActivity(TeacherCommentActivity.class, opened).setup().get();
        StudyDriver.await(() -> StudyDriver.shows(list, "要素关系表述清楚。"));
        assertTrue(StudyDriver.shows(list, "85"));
    }
}
