package net.ralrivel.project.megrez.function.study.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.HomeworkAttachDataEntity;
import net.ralrivel.project.megrez.entity.HomeworkUploadAttachEntity;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.study.ActivityStudyDetail;
import net.ralrivel.project.megrez.function.study.StudyDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Proposition homework: from the course's 命题作业 row (未参与) and the homework's detail (写作业)
 * the student writes an answer, attaches a local document (the add button, the chooser's
 * 本地文件, which first says 暂无数据, the document's row, the picker's confirm) and submits; the
 * server holds the answer and the uploaded attachment. A chosen file that is gone by the submit fails
 * it, and so does an attachment whose upload fails while the others upload.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkWriteActivityTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void answerAndAttachmentAreSubmitted() throws Exception {
        // the course's 命题作业 row of a homework not yet done says 未参与
        ActivityStudyDetail course = StudyDriver.courseTab("命题作业", R.id.homework_RecyclerView);
        assertTrue(StudyDriver.shows(course, "未参与"));
        ScreenDriver.tap(((RecyclerView) course.findViewById(R.id.homework_RecyclerView)).getChildAt(0).findViewById(R.id.recycler_linear));
        final HomeworkDetailActivity homework = StudyDriver.start(HomeworkDetailActivity.class, shadowOf(course).getNextStartedActivity());
        final Button write = (Button) homework.findViewById(R.id.homework_detail_write_btn);
        StudyDriver.await(() -> write.isShown());
        assertEquals("写作业", write.getText().toString());
        ScreenDriver.tap(write);
        final HomeworkWriteActivity activity = StudyDriver.start(HomeworkWriteActivity.class, shadowOf(homework).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GridView grid = (GridView) activity.findViewById(R.id.add_file_gridview);
        ScreenDriver.tap(grid.getChildAt(grid.getChildCount() - 1));
        View local = ShadowDialog.getLatestDialog().findViewById(R.id.this_locality_uploading);
        assertEquals("本地文件", ((TextView) local).getText().toString());
        ScreenDriver.tap(local);
        Intent toFiles = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeworkLocalFilesChooseAttachmentActivity.class.getName(), toFiles.getComponent().getClassName());

        // no files yet: the chooser says so and its 加载中 closes
        final HomeworkLocalFilesChooseAttachmentActivity empty = StudyDriver.start(HomeworkLocalFilesChooseAttachmentActivity.class, toFiles);
        final Dialog loading = ShadowDialog.getLatestDialog();
        StudyDriver.await(() -> !loading.isShowing());
        assertTrue(StudyDriver.shows(empty, "暂无数据"));

        File doc = new File(Environment.getExternalStorageDirectory(), "answer.txt");
        FileOutputStream out = new FileOutputStream(doc);
        out.write("资产、负债、所有者权益".getBytes("UTF-8"));
        out.close();
        final HomeworkLocalFilesChooseAttachmentActivity files = StudyDriver.start(HomeworkLocalFilesChooseAttachmentActivity.class, toFiles);
        StudyDriver.await(() -> files.attachmentAdapter != null);
        ScreenDriver.tap(ScreenDriver.viewWithText(files, "answer.txt"));
        ScreenDriver.tap(files.rightImageButton);
        assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
        shadowOf(activity).receiveResult(toFiles, Activity.RESULT_OK, shadowOf(files).getResultIntent());

        ((EditText) activity.findViewById(R.id.homework_answer_content)).setText("会计要素包括资产、负债等六项。");
        ScreenDriver.tap(activity.findViewById(R.id.homework_submit_btn));

        StudyDriver.await(() -> {
            try {
                return edit().get("writeNewHomeWork").getAsString().equals("2");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        JsonObject detail = edit();
        assertEquals("会计要素包括资产、负债等六项。", detail.get("content").getAsString());
        assertEquals("answer.txt", detail.getAsJsonArray("userTextAccessorys").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void attachmentWhoseFileIsGoneFailsTheSubmit() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeworkWriteActivity.class)
                .putExtra("homeworkId", "h1").putExtra("hasContent", "1").putExtra("hasAttach", "1");
        HomeworkWriteActivity activity = StudyDriver.start(HomeworkWriteActivity.class, open);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File doc = new File(Environment.getExternalStorageDirectory(), "draft.txt");
        FileOutputStream out = new FileOutputStream(doc);
        out.write("草稿".getBytes("UTF-8"));
        out.close();
        GridView grid = (GridView) activity.findViewById(R.id.add_file_gridview);
        ScreenDriver.tap(grid.getChildAt(grid.getChildCount() - 1));
        ScreenDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.this_locality_uploading));
        Intent toFiles = shadowOf(activity).getNextStartedActivity();
        final HomeworkLocalFilesChooseAttachmentActivity files = StudyDriver.start(HomeworkLocalFilesChooseAttachmentActivity.class, toFiles);
        StudyDriver.await(() -> files.attachmentAdapter != null);
        ScreenDriver.tap(ScreenDriver.viewWithText(files, "draft.txt"));
        ScreenDriver.tap(files.rightImageButton);
        shadowOf(activity).receiveResult(toFiles, Activity.RESULT_OK, shadowOf(files).getResultIntent());

        // the chosen file is gone by the time the answer is submitted
        assertTrue(doc.delete());
        ((EditText) activity.findViewById(R.id.homework_answer_content)).setText("会计要素包括资产、负债等六项。");
        ScreenDriver.tap(activity.findViewById(R.id.homework_submit_btn));
        assertEquals("提交失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedUploadIsNotCountedTowardTheSubmit() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeworkWriteActivity.class)
                .putExtra("homeworkId", "h1").putExtra("hasContent", "1").putExtra("hasAttach", "1");
        HomeworkWriteActivity activity = StudyDriver.start(HomeworkWriteActivity.class, open);
        ((EditText) activity.findViewById(R.id.homework_answer_content)).setText("会计要素包括资产、负债等六项。");
        ScreenDriver.tap(activity.findViewById(R.id.homework_submit_btn));
        // two local attachments: the first upload's reply is a failure, the second a success
        activity.uploadAttachEntity = new HomeworkUploadAttachEntity();
        activity.uploadAttachEntity.setLocalAttachTotalCount(2);
        activity.uploadHandler.handleMessage(upload(-1, "上传失败"));
        activity.uploadHandler.handleMessage(upload(0, new HomeworkAttachDataEntity()));
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("提交失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private static Message upload(int code, Object obj) {
        Message reply = new Message();
        reply.arg1 = 589860;
        reply.arg2 = code;
        reply.obj = obj;
        return reply;
    }

    private static JsonObject edit() throws java.io.IOException {
        return StudyDriver.call("megrez.homework.edit", "userId", "u1001", "homeworkId", "h1").getAsJsonObject("data");
    }
}
