package net.ralrivel.project.megrez.function.study.homework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.study.StudyDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Proposition homework: from the homework's detail (写作业) the student writes an answer, attaches a
 * local document (the add button, the chooser's 本地文件, the document's row, the picker's confirm)
 * and submits; the server holds the answer and the uploaded attachment.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkWriteActivityTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void answerAndAttachmentAreSubmitted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkDetailActivity.class);
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("courseActivityId", "hca1");
        intent.putExtra("courseTopicId", "tp1");
        intent.putExtra("homeworkId", "h1");
        intent.putExtra("activityId", "ha1");
        final HomeworkDetailActivity homework = StudyDriver.start(HomeworkDetailActivity.class, intent);
        final Button write = (Button) homework.findViewById(R.id.homework_detail_write_btn);
        StudyDriver.await(() -> write.isShown());
        assertEquals("写作业", write.getText().toString());
        ScreenDriver.tap(write);
        final HomeworkWriteActivity activity = StudyDriver.start(HomeworkWriteActivity.class, shadowOf(homework).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File doc = new File(Environment.getExternalStorageDirectory(), "answer.txt");
        FileOutputStream out = new FileOutputStream(doc);
        out.write("资产、负债、所有者权益".getBytes("UTF-8"));
        out.close();

        GridView grid = (GridView) activity.findViewById(R.id.add_file_gridview);
        ScreenDriver.tap(grid.getChildAt(grid.getChildCount() - 1));
        View local = ShadowDialog.getLatestDialog().findViewById(R.id.this_locality_uploading);
        assertEquals("本地文件", ((TextView) local).getText().toString());
        ScreenDriver.tap(local);
        Intent toFiles = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeworkLocalFilesChooseAttachmentActivity.class.getName(), toFiles.getComponent().getClassName());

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

    private static JsonObject edit() throws java.io.IOException {
        return StudyDriver.call("megrez.homework.edit", "userId", "u1001", "homeworkId", "h1").getAsJsonObject("data");
    }
}
