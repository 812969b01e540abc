package net.ralrivel.project.megrez.function.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.ToggleButtonTypeEnum;
import net.ralrivel.project.megrez.function.ProfileDriver;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.function.main.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The settings hub and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        ProfileDriver.loginZhangsan();
    }

    @Test
    public void helpRowOpensTheServersHelpTips() throws Exception {
        SettingActivity settings = ProfileDriver.start(SettingActivity.class);
        settings.findViewById(R.id.setting_help_txt).performClick();
        Intent next = ProfileDriver.nextStarted();
        assertEquals(SettingHelpActivity.class.getName(), next.getComponent().getClassName());

        final SettingHelpActivity help = ProfileDriver.start(next);
        assertTrue(ProfileDriver.await(() -> help.helpAdapter != null));
        assertEquals(View.GONE, help.emptyView.getVisibility());
        assertEquals(2, help.helpAdapter.getItemCount());
        // each tip is a row of its own, its answer loaded under the title
        assertEquals(2, help.helpList.getChildCount());
        WebView answer = (WebView) help.helpList.getChildAt(0).findViewById(R.id.help_tip_list_item_webView);
        assertEquals(ProfileDriver.held("helpTips", "id", "ht1", "content"), shadowOf(answer).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void logOutReturnsToTheSplashWithoutAUser() throws Exception {
        SettingActivity settings = ProfileDriver.start(SettingActivity.class);
        settings.findViewById(R.id.setting_log_out_txt).performClick();
        android.app.Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.dialog_button2).performClick();

        Intent next = ProfileDriver.nextStarted();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, UserSession.getInstance().getCurrentUser());
    }

    @Test
    public void aboutShowsTheNewerVersionTheServerOffers() throws Exception {
        SettingActivity settings = ProfileDriver.start(SettingActivity.class);
        settings.findViewById(R.id.setting_about_hongxin_txt).performClick();
        final SettingAboutStudyUp about = ProfileDriver.start(ProfileDriver.nextStarted());
        assertTrue(ProfileDriver.await(() -> about.latestVersionCode == 10));
        assertEquals(View.VISIBLE, about.newVersionText.getVisibility());
    }

    @Test
    public void clearRecordsAsksFirstThenDeletesTheRecords() throws Exception {
        File record = new File(AppConstants.databaseFilesDir, "record.bin");
        record.getParentFile().mkdirs();
        new FileOutputStream(record).close();

        GeneralActivity general = ProfileDriver.start(GeneralActivity.class);
        general.findViewById(R.id.general_online_record_rel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.setting_clear_online_sure_bt).performClick();
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertFalse(record.exists());
    }

    @Test
    public void alertMasterSwitchOffTurnsEveryMessageAlertOff() throws Exception {
        SettingActivity settings = ProfileDriver.start(SettingActivity.class);
        settings.findViewById(R.id.setting_message_warining_txt).performClick();
        SetMessageActivity alerts = ProfileDriver.start(ProfileDriver.nextStarted());
        assertTrue(AppContext.getInstance().toggleSwitch(ToggleButtonTypeEnum.PartyMessage.getValue()));

        alerts.findViewById(R.id.togglebt_newmessage_warning).performClick();
        assertFalse(AppContext.getInstance().toggleSwitch(ToggleButtonTypeEnum.ReceiveAlert.getValue()));
        assertFalse(AppContext.getInstance().toggleSwitch(ToggleButtonTypeEnum.PartyMessage.getValue()));
    }

    @Test
    public void privacySwitchTurnsFriendValidationOff() throws Exception {
        SettingActivity settings = ProfileDriver.start(SettingActivity.class);
        settings.findViewById(R.id.setting_privacy_txt).performClick();
        PrivacyActivity privacy = ProfileDriver.start(ProfileDriver.nextStarted());
        privacy.findViewById(R.id.toggle_bt_newmessage_warning).performClick();
        assertFalse(AppContext.getInstance().toggleSwitch(ToggleButtonTypeEnum.FriendsValidation.getValue()));
    }

    @Test
    public void whoCanSeeMyInfoIsKeptByTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPersionalMsgActivity.class);
        intent.putExtra("key", "mobileVisible");
        intent.putExtra("state", 1);
        final FindPersionalMsgActivity screen = Robolectric.buildActivity(FindPersionalMsgActivity.class, intent).setup().get();
        screen.findViewById(R.id.privacy_only_me_can_see_txt).performClick();
        assertTrue(ProfileDriver.await(() -> screen.settingEntity != null));
        assertEquals(3, ProfileDriver.server().getStore().find("users", "userId", "u1001")
                .getAsJsonObject("settings").get("mobileVisible").getAsInt());
    }

    @Test
    public void recommendSharesThroughWeChatOnlyWhenInstalled() throws Exception {
        SettingActivity settings = ProfileDriver.start(SettingActivity.class);
        ShareDialog share = new ShareDialog(settings);
        share.show();
        GridView grid = (GridView) share.findViewById(R.id.activity_share_grid);
        grid.performItemClick(null, 0, 0);
        assertEquals("您还没有安装微信，不能分享！", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ShadowToast.reset();
        share = new ShareDialog(settings);
        share.show();
        ((GridView) share.findViewById(R.id.activity_share_grid)).performItemClick(null, 0, 0);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }

    @Test
    public void clearCacheShowsTheSizeAndDeletesTheFiles() throws Exception {
        File cached = new File(AppConstants.databaseFilesDir, "cached.bin");
        cached.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[2 * 1024 * 1024]);
        out.close();

        GeneralActivity general = ProfileDriver.start(GeneralActivity.class);
        TextView size = (TextView) general.findViewById(R.id.general_cache_size_txt);
        assertEquals("2.00MB", size.getText().toString());

        general.findViewById(R.id.general_clear_cache_rel).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.setting_immedially_find_back_bt).performClick();
        assertFalse(cached.exists());
        assertEquals("0.00MB", size.getText().toString());
    }
}
