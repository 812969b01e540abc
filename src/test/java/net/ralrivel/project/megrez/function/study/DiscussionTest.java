package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.study.discussion.DiscussionCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Course discussion: the student writes a comment and sends it; the server keeps it in the discussion.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void sentCommentIsPosted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussionCommentActivity.class);
        intent.putExtra("resourceId", "d1");
        intent.putExtra("assessmentId", "da-d1-u1001");
        final DiscussionCommentActivity activity = StudyDriver.start(DiscussionCommentActivity.class, intent);
        StudyDriver.await(() -> StudyDriver.shows(activity, "你如何理解权责发生制"));

        android.widget.EditText input = (android.widget.EditText) activity.findViewById(R.id.activity_discussion_comment_et);
        input.setText("收付实现制按现金收付确认。");
        ScreenDriver.tap(activity.findViewById(R.id.activity_discussion_send));

        StudyDriver.await(() -> input.getText().length() == 0);
        assertTrue(StudyDriver.call("megrez.discussion.infoList", "resourceId", "d1", "pageNo", "1", "pageSize", "5")
                .toString().contains("收付实现制按现金收付确认。"));
    }
}
