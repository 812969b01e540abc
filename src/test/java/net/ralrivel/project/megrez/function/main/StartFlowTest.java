package net.ralrivel.project.megrez.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.HomeMenuEnum;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.login.LoginActivity;
import net.ralrivel.project.megrez.function.set.SettingAboutStudyUp;
import net.ralrivel.project.megrez.function.set.SettingFragment;
import net.ralrivel.project.megrez.function.set.SettingHelpActivity;
import net.ralrivel.project.megrez.function.set.updatepassword.UpdatePasswordActivity;
import net.ralrivel.project.megrez.function.study.StudyDriver;
import net.ralrivel.project.megrez.global.ActivityManager2;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start through the stand-in server: launcher → login → main screen, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void startFresh() throws Exception {
        StartDriver.server();
        UserSession.getInstance().setCurrentUser(null);
        ActivityManager2.getInstance().finishAllActivities();
    }

    private Activity loginAs(String username, String password) throws Exception {
        Activity login = StartDriver.launch();
        assertTrue(login instanceof LoginActivity);
        StartDriver.submitLogin((LoginActivity) login, username, password);
        return login;
    }

    @Test
    public void rightPasswordReachesTheMainScreenWithTheRolesHomeMenu() throws Exception {
        Activity login = loginAs("zhangsan", "123456");
        Activity main = StartDriver.startFrom(StartDriver.awaitNextStarted(10000), login);
        StartDriver.settle(300);

        assertTrue(main instanceof MainTabActivity);
        assertTrue(login.isFinishing());
        assertEquals("u1001", UserSession.getInstance().getCurrentUser().getUserId());
        List<String> texts = StartDriver.visibleTexts(main);
        assertTrue(texts.contains("张三"));
        for (HomeMenuEnum menu : HomeMenuEnum.getBasicMenus()) {
            assertTrue(menu.getLabel(), texts.contains(menu.getLabel()));
        }
    }

    @Test
    public void homeMenuItemsAndSlideMenuRowsOpenTheirScreens() throws Exception {
        Activity login = loginAs("zhangsan", "123456");
        MainTabActivity main = (MainTabActivity) StartDriver.startFrom(StartDriver.awaitNextStarted(10000), login);
        StartDriver.settle(300);

        ((View) StartDriver.findText(main, HomeMenuEnum.Help.getLabel()).getParent()).performClick();
        assertEquals(SettingHelpActivity.class.getName(), StartDriver.awaitNextStarted(1000).getComponent().getClassName());

        ScreenDriver.tap(main.findViewById(R.id.header_left_image_btn));
        StudyDriver.settle(main);
        ScreenDriver.tap(main.findViewById(R.id.left_menu_setting_txt));
        StartDriver.settle(300);
        assertTrue(main.getCurrentFragment() instanceof SettingFragment);
    }

    @Test
    public void homeHeaderMenuButtonOpensAndClosesTheSlideMenu() throws Exception {
        Activity login = loginAs("zhangsan", "123456");
        MainTabActivity main = (MainTabActivity) StartDriver.startFrom(StartDriver.awaitNextStarted(10000), login);
        StartDriver.settle(300);

        main.findViewById(R.id.header_left_image_btn).performClick();
        assertTrue(main.getSlideMenu().isMenuShowing());
        main.findViewById(R.id.header_left_image_btn).performClick();
        assertFalse(main.getSlideMenu().isMenuShowing());
    }

    @Test
    public void aboutOffersTheUpdateWithItsSizeAndItsFullDownloadAddress() throws Exception {
        Activity login = loginAs("zhangsan", "123456");
        StartDriver.startFrom(StartDriver.awaitNextStarted(10000), login);
        SettingAboutStudyUp about = Robolectric.buildActivity(SettingAboutStudyUp.class).setup().get();
        StartDriver.settle(1000);

        about.findViewById(R.id.new_version_arrow_rel).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本大小： 12.3M", ((TextView) update.findViewById(R.id.new_version_size_txt)).getText().toString());
        update.findViewById(R.id.update_sure_bt).performClick();
        Intent download = StartDriver.awaitNextStarted(1000);
        assertEquals(StartDriver.server().getFileUrl() + "app/cjjskjdx-1.0.10.apk", download.getDataString());
    }

    @Test
    public void aTeacherGetsTheTeachersHomeMenu() throws Exception {
        Activity login = loginAs("wanglaoshi", "teacher1");
        Activity main = StartDriver.startFrom(StartDriver.awaitNextStarted(10000), login);
        StartDriver.settle(300);

        List<String> texts = StartDriver.visibleTexts(main);
        assertTrue(texts.contains(HomeMenuEnum.Notice.getLabel()));
        assertFalse(texts.contains(HomeMenuEnum.StudyCourse.getLabel()));
    }

    @Test
    public void aRememberedUserStartsOnTheMainScreen() throws Exception {
        Activity login = loginAs("zhangsan", "123456");
        StartDriver.startFrom(StartDriver.awaitNextStarted(10000), login);

        assertTrue(StartDriver.launch() instanceof MainTabActivity);
        assertEquals("u1001", UserSession.getInstance().getCurrentUser().getUserId());
    }

    @Test
    public void aFirstLoginAccountIsSentToChangeItsPassword() throws Exception {
        loginAs("lisi", "654321");
        StartDriver.settle(1000);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.immedially_modified_bt).performClick();

        Intent next = StartDriver.awaitNextStarted(1000);
        assertEquals(UpdatePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1002", UserSession.getInstance().getCurrentUser().getUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        loginAs("zhangsan", "wrong");
        assertNull(StartDriver.awaitNextStarted(3000));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserSession.getInstance().getCurrentUser());
    }

    @Test
    public void anEmptyFieldIsRefusedByTheScreen() throws Exception {
        loginAs("zhangsan", "");
        assertEquals("用户名密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(StartDriver.awaitNextStarted(500));
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        Activity login = loginAs("zhangsan", "123456");
        Activity main = StartDriver.startFrom(StartDriver.awaitNextStarted(10000), login);

        AppContext.getInstance().logoutForReLogin(true);
        Intent splash = StartDriver.awaitNextStarted(1000);
        assertTrue(main.isFinishing());
        assertTrue(splash.getBooleanExtra("needReLogin", false));
        assertNull(UserSession.getInstance().getCurrentUser());

        assertTrue(StartDriver.launch(splash) instanceof LoginActivity);
    }
}
