package net.ralrivel.project.megrez.function.thesis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.google.gson.JsonObject;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.study.StudyDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Thesis topic selection: from the entrance the student starts the selection, taps a topic, submits,
 * and the server then holds the choice; from the entrance the application is modified (a second
 * topic, confirmed in the dialog), then withdrawn through its confirmation dialog, which opens the
 * selection again.
 */
@RunWith(RobolectricTestRunner.class)
public class ThesisTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
        StudyDriver.call("megrez.thesis.withdrawApplication", "userId", "u1001");
    }

    @Test
    public void chosenTopicIsSubmittedModifiedAndWithdrawn() throws Exception {
        final ThesisActivity entrance = StudyDriver.start(ThesisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThesisActivity.class));
        StudyDriver.await(() -> entrance.startTopicSelectionButton.isShown());
        assertEquals("开始选题", entrance.startTopicSelectionButton.getText().toString());
        ScreenDriver.tap(entrance.startTopicSelectionButton);
        Intent toChoose = shadowOf(entrance).getNextStartedActivity();
        assertEquals(ChooseVolunteerActivity.class.getName(), toChoose.getComponent().getClassName());

        final ChooseVolunteerActivity activity = StudyDriver.start(ChooseVolunteerActivity.class, toChoose);
        StudyDriver.await(() -> ScreenDriver.viewWithText(activity, "中小企业内部控制问题研究") != null);
        ScreenDriver.tap(ScreenDriver.viewWithText(activity, "中小企业内部控制问题研究"));
        Button commit = (Button) activity.findViewById(R.id.choose_volunteer_commit_btn);
        assertEquals("提交", commit.getText().toString());
        ScreenDriver.tap(commit);

        StudyDriver.await(() -> {
            try {
                return StudyDriver.call("megrez.thesis.entrance", "userId", "u1001").getAsJsonObject("data").get("state").getAsInt() == 3;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        JsonObject state = StudyDriver.call("megrez.thesis.entrance", "userId", "u1001").getAsJsonObject("data");
        assertEquals("th1", state.getAsJsonArray("paperList").get(0).getAsJsonObject().get("id").getAsString());

        final Intent[] next = new Intent[1];
        StudyDriver.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        final ThesisActivity submitted = StudyDriver.start(ThesisActivity.class, next[0]);
        final Button modify = (Button) submitted.findViewById(R.id.thesis_modify_application_btn);
        StudyDriver.await(() -> modify.isShown());
        assertEquals("修改申请", modify.getText().toString());
        ScreenDriver.tap(modify);
        final ChooseVolunteerActivity modifying = StudyDriver.start(ChooseVolunteerActivity.class, shadowOf(submitted).getNextStartedActivity());
        StudyDriver.await(() -> ScreenDriver.viewWithText(modifying, "企业现金流管理研究") != null);
        ScreenDriver.tap(ScreenDriver.viewWithText(modifying, "企业现金流管理研究"));
        ScreenDriver.tap(modifying.findViewById(R.id.choose_volunteer_commit_btn));
        Button modifySure = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.modify_sure_bt);
        assertEquals("确定", modifySure.getText().toString());
        ScreenDriver.tap(modifySure);
        StudyDriver.await(() -> {
            try {
                return StudyDriver.call("megrez.thesis.entrance", "userId", "u1001").getAsJsonObject("data").getAsJsonArray("paperList").size() == 2;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        state = StudyDriver.call("megrez.thesis.entrance", "userId", "u1001").getAsJsonObject("data");
        assertEquals("th3", state.getAsJsonArray("paperList").get(1).getAsJsonObject().get("id").getAsString());

        StudyDriver.await(() -> (next[0] = shadowOf(modifying).getNextStartedActivity()) != null);
        final ThesisActivity committed = StudyDriver.start(ThesisActivity.class, next[0]);
        final Button withdraw = (Button) committed.findViewById(R.id.thesis_withdraw_application_bt);
        StudyDriver.await(() -> withdraw.isShown());
        assertEquals("撤回申请", withdraw.getText().toString());
        ScreenDriver.tap(withdraw);
        AlertDialog dialog = committed.withdrawDialog;
        Button sure = (Button) dialog.findViewById(R.id.withdraw_sure_bt);
        assertEquals("确定", sure.getText().toString());
        ScreenDriver.tap(sure);

        StudyDriver.await(() -> (next[0] = shadowOf(committed).getNextStartedActivity()) != null);
        assertEquals(ChooseVolunteerActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, StudyDriver.call("megrez.thesis.entrance", "userId", "u1001").getAsJsonObject("data").get("state").getAsInt());
    }
}
