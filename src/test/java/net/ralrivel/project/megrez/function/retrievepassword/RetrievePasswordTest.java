package net.ralrivel.project.megrez.function.retrievepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ProfileDriver;
import net.ralrivel.project.megrez.function.login.PromptLoginActivity;
import net.ralrivel.project.megrez.function.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login help → forgot password: phone, code by SMS, new password, back to login. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordTest {

    private static final String MOBILE = "13800000001";

    @Test
    public void loginHelpLeadsThroughCodeToANewPassword() throws Exception {
        ProfileDriver.server();
        Intent help = new Intent(RuntimeEnvironment.getApplication(), PromptLoginActivity.class);
        help.putExtra("phoneNumber", MOBILE);
        Activity prompt = Robolectric.buildActivity(PromptLoginActivity.class, help).setup().get();
        prompt.findViewById(R.id.login_help_retrieve_txt).performClick();

        Activity phone = ProfileDriver.start(ProfileDriver.nextStarted());
        phone.findViewById(R.id.the_next_one_step_bt).performClick();
        Intent next = ProfileDriver.nextStarted();
        assertEquals(RetrievePasswordNextActivity.class.getName(), next.getComponent().getClassName());

        Activity code = ProfileDriver.start(next);
        ProfileDriver.type(code, R.id.validation_edittext_txt, ProfileDriver.server().getSentCode(MOBILE));
        code.findViewById(R.id.the_next_two_step_bt).performClick();

        Activity password = ProfileDriver.start(ProfileDriver.nextStarted());
        ProfileDriver.type(password, R.id.enter_a_new_password, "newpass88");
        ProfileDriver.type(password, R.id.retrieve_three_validation_edittext_txt, "newpass88");
        password.findViewById(R.id.retrieve_finish_bt).performClick();

        Intent relogin = ProfileDriver.nextStarted();
        assertEquals(SplashActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals("newpass88", ProfileDriver.held("users", "mobile", MOBILE, "password"));
    }

    @Test
    public void aSixthCodeTheSameDayIsRefusedWithTheLimitDialog() throws Exception {
        final String mobile = "13800000002";
        ProfileDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetrievePasswordNextActivity.class);
        intent.putExtra("phoneNumberNext", mobile);
        Activity code = Robolectric.buildActivity(RetrievePasswordNextActivity.class, intent).setup().get();
        for (int sent = 1; sent <= 5; sent++) {
            final String expected = "还剩" + (5 - sent) + "条";
            code.findViewById(R.id.get_the_password_again_btn).performClick();
            assertTrue(ProfileDriver.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(expected)));
        }
        code.findViewById(R.id.get_the_password_again_btn).performClick();
        assertTrue(ProfileDriver.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_inactive_account) != null));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() throws Exception {
        ProfileDriver.server().getStore();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetrievePasswordNextActivity.class);
        intent.putExtra("phoneNumberNext", "13900000001");
        Activity code = Robolectric.buildActivity(RetrievePasswordNextActivity.class, intent).setup().get();
        ProfileDriver.type(code, R.id.validation_edittext_txt, "000000");
        code.findViewById(R.id.the_next_two_step_bt).performClick();

        ProfileDriver.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(ProfileDriver.nextStarted());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
