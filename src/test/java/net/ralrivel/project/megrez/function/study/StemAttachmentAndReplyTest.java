package net.ralrivel.project.megrez.function.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.study.discussion.DiscussionReplyActivity;
import net.ralrivel.project.megrez.global.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An essay stem's attachment, tapped in the paper, is downloaded into the library and then opens
 * from there; a reply to a discussion comment is posted under that comment.
 */
@RunWith(RobolectricTestRunner.class)
public class StemAttachmentAndReplyTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void essayStemAttachmentIsDownloadedAndThenOpensFromTheLibrary() throws Exception {
        Intent work = new Intent(RuntimeEnvironment.getApplication(), WorkDoActivity.class);
        work.putExtra("resourceId", "p1");
        work.putExtra("resourcePackageId", "");
        work.putExtra("courseVersionId", "cv1");
        work.putExtra("examId", "p1");
        final WorkDoActivity paper = StudyDriver.start(WorkDoActivity.class, work);
        StudyDriver.await(() -> paper.viewPager.getAdapter() != null);
        paper.viewPager.setCurrentItem(4);
        StudyDriver.await(() -> paper.fragmentList.get(4) != null);
        TextView stem = ((EssayQuestionFragment) paper.fragmentList.get(4)).subjectView;
        Spanned text = (Spanned) stem.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(stem);

        Intent intent = shadowOf(paper).getNextStartedActivity();
        assertEquals("资产负债表样表.txt", intent.getStringExtra("fileName"));
        final AttachmentActivity first = StudyDriver.start(AttachmentActivity.class, intent);
        ScreenDriver.tap(first.downloadParent);
        StudyDriver.await(() -> first.openParent.getVisibility() == View.VISIBLE);
        assertTrue(new File(AppConstants.databaseFilesDir, "资产负债表样表.txt").isFile());
        ScreenDriver.tap(first.openParent);
        Intent opened = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());

        AttachmentActivity again = StudyDriver.start(AttachmentActivity.class, intent);
        assertEquals(View.VISIBLE, again.openParent.getVisibility());
        assertEquals(View.GONE, again.downloadParent.getVisibility());
    }

    @Test
    public void replyIsPostedUnderTheComment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussionReplyActivity.class);
        intent.putExtra("resourceId", "d1");
        intent.putExtra("assessmentId", "da-d1-u1001");
        intent.putExtra("postId", "po1");
        final DiscussionReplyActivity activity = StudyDriver.start(DiscussionReplyActivity.class, intent);
        StudyDriver.await(() -> StudyDriver.shows(activity, "预收的房租要分期确认收入。"));

        final EditText input = (EditText) activity.findViewById(R.id.activity_discussion_reply_et);
        input.setText("同意，按期间分摊。");
        ScreenDriver.tap(activity.findViewById(R.id.activity_discussion_send));

        StudyDriver.await(() -> input.getText().length() == 0);
        assertTrue(StudyDriver.call("megrez.discussion.singlePosts", "resourceId", "d1", "postId", "po1")
                .toString().contains("同意，按期间分摊。"));
    }
}
