package net.ralrivel.project.megrez.function.set.updatepassword;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ProfileDriver;
import net.ralrivel.project.megrez.function.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change password: the old one checked by the server, the new one twice, then a forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordTest {

    @Test
    public void oldPasswordCheckedThenNewOneSavedAndReLogin() throws Exception {
        ProfileDriver.login("u2001", "wanglaoshi", "13900000001", 2);
        Activity old = ProfileDriver.start(UpdatePasswordActivity.class);
        ProfileDriver.type(old, R.id.update_password__old_pwd_et, "teacher1");
        old.findViewById(R.id.update_password__next_step_old_pwd_bt).performClick();
        Intent next = ProfileDriver.nextStarted();
        assertEquals(NewPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity fresh = ProfileDriver.start(next);
        ProfileDriver.type(fresh, R.id.new_pwd_enter_a_new_password, "teacher2");
        ProfileDriver.type(fresh, R.id.new_pwd_again_validation_edittext_txt, "teacher2");
        fresh.findViewById(R.id.new_pwd_finish_bt).performClick();

        Intent relogin = ProfileDriver.nextStarted();
        assertEquals(SplashActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals("teacher2", ProfileDriver.held("users", "userId", "u2001", "password"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        ProfileDriver.login("u9001", "admin", "13700000001", 1);
        Activity old = ProfileDriver.start(UpdatePasswordActivity.class);
        ProfileDriver.type(old, R.id.update_password__old_pwd_et, "nottheone");
        old.findViewById(R.id.update_password__next_step_old_pwd_bt).performClick();

        ProfileDriver.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
