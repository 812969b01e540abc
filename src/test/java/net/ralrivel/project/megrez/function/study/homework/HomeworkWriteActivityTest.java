package net.ralrivel.project.megrez.function.study.homework;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.study.StudyDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Proposition homework: the student writes an answer, attaches a local document (as the local-files
 * picker returns it) and submits; the server holds the answer and the uploaded attachment.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkWriteActivityTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    public void answerAndAttachmentAreSubmitted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkWriteActivity.class);
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("courseActivityId", "hca1");
        intent.putExtra("courseTopicId", "tp1");
        intent.putExtra("homeworkId", "h1");
        intent.putExtra("activityId", "ha1");
        intent.putExtra("hasContent", "1");
        intent.putExtra("hasAttach", "1");
        intent.putExtra("content", "");
        final HomeworkWriteActivity activity = StudyDriver.start(HomeworkWriteActivity.class, intent);

        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.txt");
        FileOutputStream out = new FileOutputStream(doc);
        out.write("资产、负债、所有者权益".getBytes("UTF-8"));
        out.close();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(doc.getAbsolutePath());
        activity.onActivityResult(1004, Activity.RESULT_OK, new Intent().putExtra("filePaths", paths));
        ((EditText) activity.findViewById(R.id.homework_answer_content)).setText("会计要素包括资产、负债等六项。");
        activity.findViewById(R.id.homework_submit_btn).performClick();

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
