package net.ralrivel.project.megrez.function.notice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.config.BaseUrls;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.dictionary.NoticeContentTypeEnum;
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.dictionary.ReleaseReceiveTypeEnum;
import net.ralrivel.project.megrez.dictionary.ReleaseStateEnum;
import net.ralrivel.project.megrez.entity.ChooseReceiverResultEntity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.entity.NoticeReleaseDataEntity;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.login.LoginActivity;
import net.ralrivel.project.megrez.function.main.MainTabActivity;
import net.ralrivel.project.megrez.function.message.NoticeListActivity;
import net.ralrivel.project.megrez.function.notice.list.NoticeActivity;
import net.ralrivel.project.megrez.function.notice.list.NoticePreviewFileActivity;
import net.ralrivel.project.megrez.function.notice.list.NoticePreviewImageActivity;
import net.ralrivel.project.megrez.function.notice.list.NoticeReceivedDetailActivity;
import net.ralrivel.project.megrez.function.notice.list.NoticeReleasedDetailActivity;
import net.ralrivel.project.megrez.function.notice.list.NoticeSearchActivity;
import net.ralrivel.project.megrez.function.notice.list.NoticeSignReadActivity;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeListAdapter2;
import net.ralrivel.project.megrez.function.notice.release.AlbumChooseAttachmentActivity;
import net.ralrivel.project.megrez.function.notice.release.AlbumChooseAttachmentGroupActivity;
import net.ralrivel.project.megrez.function.notice.release.LocalFilesChooseAttachmentActivity;
import net.ralrivel.project.megrez.function.notice.release.PhotographChooseAttachmentActivity;
import net.ralrivel.project.megrez.function.notice.release.NoticeChooseReceiverActivity;
import net.ralrivel.project.megrez.function.notice.release.NoticeChooseReceiverOrgDetailActivity;
import net.ralrivel.project.megrez.function.notice.release.NoticeChooseReceiverResultActivity;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;
import net.ralrivel.project.megrez.function.notice.release.NoticeSettingAttachmentActivity;
import net.ralrivel.project.megrez.function.study.StudyDriver;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.MessageNotifier;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.recording.NoticeFileUrls;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao;
import net.ralrivel.project.megrez.storage.db.NoticeDao;
import net.ralrivel.project.megrezlib.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.DataStore;
import stubs.server.StubServer;

/**
 * The notice jobs through the app's own screens and service against the stand-in server: the
 * message centre's unread count and latest unread notice; a notice sent through ReleaseService
 * shows in the sender's Released tab and the receiver's Received list; a refused send is kept as a
 * failed draft; compose → settings → send, or back to a local draft; choosing a study group as
 * receivers; signing from the received detail; the released detail and who signed; search; a local
 * file chosen as attachment; a file attachment saved to the materials library; the unread inbox
 * and its delete; a user chosen through the org drill-down and its result screen; the image viewer's
 * swipe and save; pictures from the album and the camera preview; a recorded voice notice; a
 * released notice deleted while another row's delete is touched.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    private static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // The app resolves its addresses once, so one server serves every test.
            server = new StubServer().start(0);
            System.setProperty(BaseUrls.LOCAL_SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        }
    }

    @After
    public void logout() {
        UserSession.getInstance().setCurrentUser(null);
        AppContext.getInstance().clearChooseReceivers();
    }

    @Test
    public void sentNoticeShowsInReleasedAndInTheReceiversReceived() throws Exception {
        logIn("wanglaoshi");
        String title = "补考通知" + UUID.randomUUID().toString().substring(0, 6);
        NoticeReleaseDataEntity notice = new NoticeReleaseDataEntity();
        notice.setId(UUID.randomUUID().toString());
        notice.setTitle(title);
        notice.setContentType(NoticeContentTypeEnum.Text.getValue());
        notice.setNoticeContentTxt("请于周六上午到教务处报名。");
        notice.setNeedSign(BooleanEnum.True.getValue());
        notice.setReceiverResult(receiversOf("u1001"));
        Intent send = new Intent(RuntimeEnvironment.getApplication(), ReleaseService.class);
        send.putExtra("releaseData", notice);
        Robolectric.buildService(ReleaseService.class, send).create().startCommand(0, 1);
        assertNotNull("the server holds the sent notice", awaitNotice(title));

        Activity released = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        settle(1500);
        assertTrue(texts(released.getWindow().getDecorView()).contains(title));

        logIn("zhangsan");
        Activity received = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        settle(1500);
        assertTrue(texts(received.getWindow().getDecorView()).contains(title));
    }

    @Test
    public void signingFromTheReceivedDetailMarksTheReceiverSigned() throws Exception {
        logIn("zhangsan");
        Intent open = new Intent().putExtra("resId", "n1");
        Activity detail = Robolectric.buildActivity(NoticeReceivedDetailActivity.class, open).setup().get();
        settle(1500);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("期末考试安排"));

        detail.findViewById(R.id.activity_notice_received_detail_sign).performClick();
        settle(1500);
        assertEquals(1, DataStore.number(receiver("n1", "u1001"), "signFlag"));
        assertEquals(1, DataStore.number(receiver("n1", "u1001"), "readFlag"));
    }

    @Test
    public void messageCentreShowsTheUnreadCountAndTheLatestUnreadNotice() throws Exception {
        String title = "停课通知" + UUID.randomUUID().toString().substring(0, 6);
        post("method=megrez.notice.saveNotice&createUserId=u2001&contentType=1&content=x&receiveUserIds="
                + URLEncoder.encode("[\"u1001\"]", "UTF-8") + "&title=" + URLEncoder.encode(title, "UTF-8"));
        MessageNotifier.getInstance().setUnreadCount(0);
        // login → main screen → 消息: the count comes from the login reply as the app reads it
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phoneNumber)).setText("zhangsan");
        ((TextView) login.findViewById(R.id.user_pwd)).setText("123456");
        login.findViewById(R.id.user_login_bt).performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; settle(20)) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        main.findViewById(R.id.left_menu_message_txt).performClick();
        settle(1500);
        String unread = post("method=megrez.notice.findUnreadCount&userId=u1001").getAsJsonObject("data").get("unreadNoticeCount").getAsString();
        assertEquals(unread, ((TextView) main.findViewById(R.id.notice_unread_num)).getText().toString());
        assertEquals(title, ((TextView) main.findViewById(R.id.notice_content)).getText().toString());
    }

    @Test
    public void inboxListsTheUnreadNoticeAndDeletesIt() throws Exception {
        logIn("lisi");
        Activity inbox = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        settle(1500);
        assertTrue(texts(inbox.getWindow().getDecorView()).contains("期末考试安排"));

        // The first row's notice (the newest unread) is the one deleted.
        String shown = ((TextView) inbox.findViewById(R.id.notice_not_received_list_item_title)).getText().toString();
        inbox.findViewById(R.id.notice_not_received_list_item_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_button2).performClick();
        settle(1500);
        String noticeId = DataStore.text(server.getStore().find("notices", "title", shown), "id");
        assertEquals(1, DataStore.number(receiver(noticeId, "u1002"), "deleted"));
    }

    @Test
    public void inboxDeleteRemovesItsNoticeWhenAnEarlierOneIsOpenedMeanwhile() throws Exception {
        String tag = UUID.randomUUID().toString().substring(0, 6);
        sendTwoNotices(tag);
        logIn("zhangsan");
        Activity inbox = Robolectric.buildActivity(NoticeListActivity.class).setup().visible().get();
        settle(1500);
        RecyclerView rows = (RecyclerView) inbox.findViewById(R.id.message_center_fragment_received_recyclerView);
        View sports = rowTitled(rows, "运动会" + tag);
        View checkup = rowTitled(rows, "体检" + tag);
        assertTrue(rows.getChildAdapterPosition(checkup) < rows.getChildAdapterPosition(sports));
        // 运动会's delete is confirmed; 体检, above it, is opened before the server's reply comes
        sports.findViewById(R.id.notice_not_received_list_item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button2).performClick();
        checkup.findViewById(R.id.notice_not_received_list_item_content_container_rel).performClick();
        settle(1500);
        assertFalse(texts(rows).contains("运动会" + tag));
    }

    private static View rowTitled(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(title + "\n")) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void refusedSendIsBroadcastAsFailedAndKeptAsAFailedDraft() throws Exception {
        logIn("wanglaoshi");
        NoticeReleaseDataEntity notice = new NoticeReleaseDataEntity();
        notice.setId(UUID.randomUUID().toString());
        notice.setTitle("无人接收");
        notice.setContentType(NoticeContentTypeEnum.Text.getValue());
        notice.setNoticeContentTxt("没有接收人的通知。");
        notice.setReceiverResult(receiversOf("nobody"));
        Intent send = new Intent(RuntimeEnvironment.getApplication(), ReleaseService.class).putExtra("releaseData", notice);
        Robolectric.buildService(ReleaseService.class, send).create().startCommand(0, 1);

        Intent result = null;
        long end = System.currentTimeMillis() + 10000;
        while (result == null && System.currentTimeMillis() < end) {
            settle(50);
            for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("无人接收".equals(broadcast.getStringExtra("noticeTitle"))) {
                    result = broadcast;
                }
            }
        }
        assertNotNull(result);
        assertFalse(result.getBooleanExtra("sendSuccess", true));
        assertEquals(ReleaseStateEnum.ReleaseFailed.getValue(),
                new NoticeDao(RuntimeEnvironment.getApplication()).findById(notice.getId()).getReleaseState());
    }

    @Test
    public void sendingANoticeWhoseLocalAttachmentIsGoneIsBroadcastAsFailed() throws Exception {
        logIn("wanglaoshi");
        NoticeAttachEntity attach = new NoticeAttachEntity();
        attach.setAttachName("已删除.pdf");
        attach.setFileType(FileTypeEnum.Pdf.getValue());
        attach.setIsLocal(BooleanEnum.True.getValue());
        attach.setLocalUrl(new File(AppConstants.noticeFileDir, UUID.randomUUID() + ".pdf").getPath());
        NoticeReleaseDataEntity notice = new NoticeReleaseDataEntity();
        notice.setId(UUID.randomUUID().toString());
        notice.setTitle("附件已丢失");
        notice.setContentType(NoticeContentTypeEnum.Text.getValue());
        notice.setNoticeContentTxt("附件文件已不在。");
        notice.setAttachList(new ArrayList<NoticeAttachEntity>(Arrays.asList(attach)));
        notice.setReceiverResult(receiversOf("u1001"));
        Intent send = new Intent(RuntimeEnvironment.getApplication(), ReleaseService.class).putExtra("releaseData", notice);
        Robolectric.buildService(ReleaseService.class, send).create().startCommand(0, 1);

        Intent result = null;
        for (long end = System.currentTimeMillis() + 10000; result == null && System.currentTimeMillis() < end; settle(50)) {
            for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("附件已丢失".equals(broadcast.getStringExtra("noticeTitle"))) {
                    result = broadcast;
                }
            }
        }
        assertNotNull(result);
        assertFalse(result.getBooleanExtra("sendSuccess", true));
        assertEquals(ReleaseStateEnum.ReleaseFailed.getValue(),
                new NoticeDao(RuntimeEnvironment.getApplication()).findById(notice.getId()).getReleaseState());
        assertTrue(ReleaseService.isIdle());
    }

    @Test
    public void composedNoticeGoesOutThroughTheSettingScreen() throws Exception {
        logIn("wanglaoshi");
        String title = "班会通知" + UUID.randomUUID().toString().substring(0, 6);
        AppContext.getInstance().setChooseReceiverResult(receiversOf("u1002"));
        Activity compose = Robolectric.buildActivity(NoticeReleaseActivity.class).setup().get();
        // It opens in voice mode, as the screen shows: the recorder without the text box.
        assertTrue(compose.findViewById(R.id.activity_release_notice_record_voice_llay).isShown());
        assertFalse(compose.findViewById(R.id.activity_release_notice_txt_content_et).isShown());
        ScreenDriver.tap(compose.findViewById(R.id.activity_release_notice_txt_img_llay));
        assertTrue(compose.findViewById(R.id.activity_release_notice_txt_content_et).isShown());
        ((EditText) compose.findViewById(R.id.activity_release_notice_title_et)).setText(title);
        ((EditText) compose.findViewById(R.id.activity_release_notice_txt_content_et)).setText("周五下午三点开班会。");
        ScreenDriver.tap(compose.findViewById(R.id.base_header_right_btn));

        Intent toSetting = shadowOf(compose).getNextStartedActivity();
        Activity setting = Robolectric.buildActivity(NoticeSettingAttachmentActivity.class, toSetting).setup().get();
        ScreenDriver.tap(setting.findViewById(R.id.base_header_right_btn));
        Intent send = shadowOf(setting).getNextStartedService();
        Robolectric.buildService(ReleaseService.class, send).create().startCommand(0, 1);
        JsonObject sent = awaitNotice(title);
        assertNotNull("the server holds the composed notice", sent);
        assertEquals("u1002", DataStore.text(sent.getAsJsonArray("receivers").get(0).getAsJsonObject(), "userId"));
    }

    @Test
    public void leavingTheSettingScreenSavesADraftListedUnderUnreleased() throws Exception {
        logIn("wanglaoshi");
        String title = "草稿" + UUID.randomUUID().toString().substring(0, 6);
        AppContext.getInstance().setChooseReceiverResult(receiversOf("u1001"));
        Activity compose = Robolectric.buildActivity(NoticeReleaseActivity.class).setup().get();
        compose.findViewById(R.id.activity_release_notice_txt_img_llay).performClick();
        ((EditText) compose.findViewById(R.id.activity_release_notice_title_et)).setText(title);
        ((EditText) compose.findViewById(R.id.activity_release_notice_txt_content_et)).setText("下周一交作业。");
        compose.findViewById(R.id.base_header_right_btn).performClick();
        Activity setting = Robolectric.buildActivity(NoticeSettingAttachmentActivity.class,
                shadowOf(compose).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.base_back_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button1).performClick();
        settle(500);
        assertTrue(shadowOf(setting).getResultIntent().getBooleanExtra("isBack", false));

        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        notices.onIndicateChanged(1);
        settle(500);
        assertTrue(texts(notices.getWindow().getDecorView()).contains(title));
    }

    @Test
    public void studyGroupChosenAsReceiverIsKeptForTheNotice() throws Exception {
        logIn("wanglaoshi");
        Activity choose = Robolectric.buildActivity(NoticeChooseReceiverActivity.class).setup().get();
        settle(1500);
        RecyclerView groups = (RecyclerView) choose.findViewById(R.id.notice_choose_receiver_study_group_rv);
        assertTrue(texts(groups).contains("2025秋会计学专升本1班"));

        View group = groups.getChildAt(0);
        String members = ((TextView) group.findViewById(R.id.notice_choose_receiver_detail_team_list_item_num)).getText().toString();
        ScreenDriver.tap(group.findViewById(R.id.notice_choose_receiver_detail_team_list_item_CheckBox));
        assertEquals("已选(" + members + ")", ((TextView) choose.findViewById(R.id.activity_notice_choose_receiver_selected_num_btn)).getText().toString());
        // the result screen's row shows the group's name beside its count
        choose.findViewById(R.id.activity_notice_choose_receiver_selected_num_btn).performClick();
        Activity result = Robolectric.buildActivity(NoticeChooseReceiverResultActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        assertDrawnWhole(ScreenDriver.viewWithText(result, "2025秋会计学专升本1班"));
        choose.findViewById(R.id.activity_notice_choose_receiver_sure_btn).performClick();
        assertEquals(1206, shadowOf(choose).getResultCode());
        assertEquals("t1", AppContext.getInstance().getChooseReceiverResult().getReceiveTeamList().get(0).getId());
    }

    @Test
    public void releasedDetailAndSignReadListTheReceivers() throws Exception {
        logIn("wanglaoshi");
        Activity detail = Robolectric.buildActivity(NoticeReleasedDetailActivity.class, new Intent().putExtra("resId", "n1")).setup().get();
        settle(1500);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("期末考试将于1月12日举行"));

        Intent open = new Intent().putExtra("resId", "n1").putExtra("needSign", BooleanEnum.True.getValue());
        Activity signRead = Robolectric.buildActivity(NoticeSignReadActivity.class, open).setup().get();
        settle(1500);
        assertTrue(texts(signRead.getWindow().getDecorView()).contains("张三"));
    }

    @Test
    public void searchFindsAReceivedNoticeByKeyword() throws Exception {
        logIn("zhangsan");
        Intent open = new Intent().putExtra("releaseReceiveType", ReleaseReceiveTypeEnum.Receive.getValue());
        Activity search = Robolectric.buildActivity(NoticeSearchActivity.class, open).setup().get();
        // no history yet: the screen says so
        assertTrue(search.findViewById(R.id.notice_search_no_history_data).isShown());
        ((EditText) search.findViewById(R.id.notice_search_editText)).setText("期末");
        ScreenDriver.tap(search.findViewById(R.id.notice_search_search_btn));
        settle(1500);
        assertTrue(texts(search.findViewById(R.id.notice_search_data_recyclerView)).contains("期末考试安排"));

        // the keyword is kept: the screen opened again lists it, and clearing empties the history
        search = Robolectric.buildActivity(NoticeSearchActivity.class, open).setup().visible().get();
        settle(300);
        assertTrue(texts(search.findViewById(R.id.notice_search_history_recyclerView)).contains("期末"));
        ScreenDriver.tap(search.findViewById(R.id.notice_search_clear_history_btn));
        assertTrue(search.findViewById(R.id.notice_search_no_history_data).isShown());
    }

    @Test
    public void deletingASearchResultRemovesThatRowOnly() throws Exception {
        String tag = UUID.randomUUID().toString().substring(0, 6);
        sendTwoNotices(tag);
        logIn("zhangsan");
        Intent open = new Intent().putExtra("releaseReceiveType", ReleaseReceiveTypeEnum.Receive.getValue());
        Activity search = Robolectric.buildActivity(NoticeSearchActivity.class, open).setup().visible().get();
        ((EditText) search.findViewById(R.id.notice_search_editText)).setText(tag);
        ScreenDriver.tap(search.findViewById(R.id.notice_search_search_btn));
        settle(1500);
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.notice_search_data_recyclerView);
        rows.getChildAt(1).findViewById(R.id.notice_received_list_item_delete).performClick();
        ScreenDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button2));
        settle(1500);
        List<NoticeEntity> left = ((NoticeListAdapter2) rows.getAdapter()).getNotices();
        assertEquals(1, left.size());
        assertEquals("体检" + tag, left.get(0).getTitle());
        assertFalse(texts(rows).contains("运动会" + tag));
        assertTrue(texts(rows).contains("体检" + tag));
    }

    @Test
    public void releasedNoticeConfirmedForDeleteIsTheRowRemoved() throws Exception {
        String tag = UUID.randomUUID().toString().substring(0, 6);
        sendTwoNotices(tag);
        logIn("wanglaoshi");
        Activity released = Robolectric.buildActivity(NoticeActivity.class).setup().visible().get();
        settle(1500);
        RecyclerView rows = (RecyclerView) released.findViewById(R.id.notice_released_recyclerView);
        // 运动会 is confirmed for delete; 体检's delete is touched before the server's reply comes
        rowTitled(rows, "运动会" + tag).findViewById(R.id.notice_released_list_item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button1).performClick();
        rowTitled(rows, "体检" + tag).findViewById(R.id.notice_released_list_item_delete).performClick();
        settle(1500);
        assertFalse(texts(rows).contains("运动会" + tag));
        assertTrue(texts(rows).contains("体检" + tag));
    }

    @Test
    public void fileAttachmentIsDownloadedIntoTheMaterialsLibrary() throws Exception {
        logIn("zhangsan");
        byte[] content = "课程表".getBytes(StandardCharsets.UTF_8);
        server.getStore().putFile("notice/a1.pdf", content);
        NoticeAttachEntity attach = new NoticeAttachEntity();
        attach.setId("a1");
        attach.setAttachName("课程表.pdf");
        attach.setAttachSize(content.length);
        attach.setFileType(FileTypeEnum.Pdf.getValue());
        attach.setUrl(server.getFileUrl() + "notice/a1.pdf");
        Activity preview = Robolectric.buildActivity(NoticePreviewFileActivity.class, new Intent().putExtra("attach", attach)).setup().get();
        assertTrue(texts(preview.getWindow().getDecorView()).contains("课程表.pdf"));

        preview.findViewById(R.id.activity_notice_preview_file_download_parent).performClick();
        View open = preview.findViewById(R.id.activity_notice_preview_file_open_parent);
        long end = System.currentTimeMillis() + 10000;
        while (open.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            settle(50);
        }
        assertEquals(View.VISIBLE, open.getVisibility());
        assertArrayEquals(content, Files.readAllBytes(new File(AppConstants.databaseFilesDir + "课程表.pdf").toPath()));
    }

    @Test
    public void localFileChosenFromTheAttachmentDialogIsAttached() throws Exception {
        logIn("wanglaoshi");
        Activity compose = Robolectric.buildActivity(NoticeReleaseActivity.class).setup().get();
        compose.findViewById(R.id.activity_release_notice_add_attachment_ibtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notice_choose_attachment_local_file_ibtn).performClick();
        Intent toFiles = shadowOf(compose).getNextStartedActivity();
        assertEquals(LocalFilesChooseAttachmentActivity.class.getName(), toFiles.getComponent().getClassName());
        // with no files on the storage the chooser says so, its 加载中 closes, and 返回 leaves it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Activity files = Robolectric.buildActivity(LocalFilesChooseAttachmentActivity.class, toFiles).setup().get();
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ScreenDriver.await(() -> !loading.isShowing()));
        assertTrue(ScreenDriver.visibleTexts(files).contains("暂无数据"));
        ScreenDriver.tap(files.findViewById(R.id.base_back_btn));
        assertTrue(files.isFinishing());

        File chosen = File.createTempFile("作业文件", ".pdf");
        Files.write(chosen.toPath(), "pdf".getBytes(StandardCharsets.UTF_8));
        ArrayList<String> filePaths = new ArrayList<String>(Arrays.asList(chosen.getAbsolutePath()));
        shadowOf(compose).receiveResult(toFiles, Activity.RESULT_OK, new Intent().putExtra("filePaths", filePaths));
        assertEquals("附件(1)", ((TextView) compose.findViewById(R.id.activity_release_notice_attachment_tv)).getText().toString());
    }

    @Test
    public void orgDrillDownChoosesAUserThroughTheResultScreen() throws Exception {
        logIn("wanglaoshi");
        AppContext.getInstance().clearReceiverLists();
        // one level up, the organisations' rows show their names beside their counts
        Activity orgs = Robolectric.buildActivity(NoticeChooseReceiverOrgDetailActivity.class,
                new Intent().putExtra("parentCode", "001").putExtra("firstLevelOrgName", "继续教育学院")).setup().get();
        settle(1500);
        View department = ScreenDriver.viewWithText(orgs, "会计系");
        assertDrawnWhole(department);
        // 下级 opens the department's page: its rows come in unticked, and none is counted
        ScreenDriver.tap(((View) department.getParent()).findViewById(R.id.notice_choose_receiver_detail_org_list_item_arrow_parent));
        settle(1500);
        assertTrue(ScreenDriver.visibleTexts(orgs).contains("李四"));
        assertEquals("已选(0)", ((TextView) orgs.findViewById(R.id.activity_notice_choose_receiver_org_detail_selected_num_btn)).getText().toString());
        // its first title, 选同事, goes back to the colleague picker
        ScreenDriver.tap(ScreenDriver.viewWithText(orgs, "选同事"));
        assertTrue(orgs.isFinishing());
        assertEquals(1214, shadowOf(orgs).getResultCode());
        AppContext.getInstance().clearReceiverLists();
        Intent open = new Intent().putExtra("parentCode", "001001").putExtra("firstLevelOrgName", "会计系");
        Activity org = Robolectric.buildActivity(NoticeChooseReceiverOrgDetailActivity.class, open).setup().get();
        settle(1500);
        // a department with no sub-departments stays on its page when its own title is touched
        ScreenDriver.tap(ScreenDriver.viewWithText(org, "会计系"));
        assertFalse(org.isFinishing());
        RecyclerView members = (RecyclerView) org.findViewById(R.id.rv_members);
        View member = members.getChildAt(0);
        String name = texts(member).trim();
        ScreenDriver.tap(member.findViewById(R.id.notice_choose_receiver_detail_member_list_item_CheckBox));
        TextView selected = (TextView) org.findViewById(R.id.activity_notice_choose_receiver_org_detail_selected_num_btn);
        assertEquals("已选(1)", selected.getText().toString());

        selected.performClick();
        Intent toResult = shadowOf(org).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(NoticeChooseReceiverResultActivity.class, toResult).setup().get();
        assertTrue(texts(result.findViewById(R.id.activity_notice_choose_receiver_result_user_RecyclerView)).contains(name));
        result.findViewById(R.id.activity_notice_choose_receiver_result_sure_btn).performClick();
        assertEquals(1224, shadowOf(result).getResultCode());
        shadowOf(org).receiveResult(toResult, 1224, shadowOf(result).getResultIntent());
        assertEquals(1214, shadowOf(org).getResultCode());
        assertTrue(name.contains(AppContext.getInstance().getSelectedReceivers().get(0).getName()));
    }

    @Test
    public void colleagueUntickedOnTheColleagueTabIsLeftOutOfTheReceivers() throws Exception {
        logIn("wanglaoshi");
        Activity compose = Robolectric.buildActivity(NoticeReleaseActivity.class).setup().get();
        ScreenDriver.tap(compose.findViewById(R.id.activity_release_notice_add_receiver_ibtn));
        Intent toChoose = shadowOf(compose).getNextStartedActivity();
        Activity choose = Robolectric.buildActivity(NoticeChooseReceiverActivity.class, toChoose).setup().get();
        settle(1000);
        ScreenDriver.tap(ScreenDriver.viewWithText(choose, "选同事"));
        settle(1500);
        StudyDriver.settle(choose);
        RecyclerView colleagues = (RecyclerView) choose.findViewById(R.id.notice_choose_receiver_org_members_rv);
        String kept = texts(colleagues.getChildAt(0)).trim();
        // a tick rebinds the rows, so each touch finds its row again
        ScreenDriver.tap(colleagues.getChildAt(0).findViewById(R.id.notice_choose_receiver_detail_member_list_item_CheckBox));
        ScreenDriver.tap(colleagues.getChildAt(1).findViewById(R.id.notice_choose_receiver_detail_member_list_item_CheckBox));
        TextView selected = (TextView) choose.findViewById(R.id.activity_notice_choose_receiver_selected_num_btn);
        assertEquals("已选(2)", selected.getText().toString());
        ScreenDriver.tap(colleagues.getChildAt(1).findViewById(R.id.notice_choose_receiver_detail_member_list_item_CheckBox));
        assertEquals("已选(1)", selected.getText().toString());

        ScreenDriver.tap(choose.findViewById(R.id.activity_notice_choose_receiver_sure_btn));
        shadowOf(compose).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        String receivers = ((TextView) compose.findViewById(R.id.activity_release_notice_receiver_tv)).getText().toString();
        assertEquals(kept + "等1人", receivers);
    }

    @Test
    public void imageViewerSwipesToTheNextImageAndSavesItToTheMaterialsLibrary() throws Exception {
        logIn("zhangsan");
        ArrayList<NoticeAttachEntity> images = new ArrayList<NoticeAttachEntity>();
        for (String id : new String[] {"p1", "p2"}) {
            server.getStore().putFile("notice/" + id + ".png", "png".getBytes(StandardCharsets.UTF_8));
            NoticeAttachEntity image = new NoticeAttachEntity();
            image.setId(id + UUID.randomUUID());
            image.setAttachName(id + UUID.randomUUID() + ".png");
            image.setFileType(FileTypeEnum.Png.getValue());
            image.setUrl("notice/" + id + ".png");
            images.add(image);
        }
        Intent open = new Intent().putExtra("noticeId", "n1").putExtra("imgAttachList", images).putExtra("attachIndex", 0).putExtra("comTarget", 2);
        Activity preview = Robolectric.buildActivity(NoticePreviewImageActivity.class, open).setup().get();
        ((ViewPager) preview.findViewById(R.id.activity_notice_preview_image_viewpager)).setCurrentItem(1);
        assertTrue(texts(preview.getWindow().getDecorView()).contains("预览附件(2/2)"));

        preview.findViewById(R.id.preview_image_pager_item_download).performClick();
        NoticeAttachDao library = new NoticeAttachDao(preview);
        long end = System.currentTimeMillis() + 10000;
        while (library.findById(images.get(1).getId()) == null && System.currentTimeMillis() < end) {
            settle(50);
        }
        assertEquals(images.get(1).getAttachName(), library.findById(images.get(1).getId()).getLocalUrl());
    }

    @Test
    public void picturesChosenFromTheAlbumAndTheCameraPreviewAreAttached() throws Exception {
        logIn("wanglaoshi");
        File picture = File.createTempFile("album", ".png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Activity compose = Robolectric.buildActivity(NoticeReleaseActivity.class).setup().get();
        compose.findViewById(R.id.activity_release_notice_add_attachment_ibtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notice_choose_attachment_album_ibtn).performClick();
        Intent toAlbum = shadowOf(compose).getNextStartedActivity();
        assertEquals(AlbumChooseAttachmentGroupActivity.class.getName(), toAlbum.getComponent().getClassName());

        // A folder opened from the album groups, as AlbumItemClickListener opens it.
        Intent folder = new Intent().putExtra("selectedImgs", new ArrayList<String>()).putExtra("selectedAttachTotalSize", 0L)
                .putStringArrayListExtra("imageDataList", new ArrayList<String>(Arrays.asList(picture.getAbsolutePath())));
        Activity album = Robolectric.buildActivity(AlbumChooseAttachmentActivity.class, folder).setup().get();
        ((GridView) album.findViewById(R.id.activity_notice_album_choose_attachment_gridView)).getChildAt(0)
                .findViewById(R.id.notice_album_choose_attachment_list_item_img).performClick();
        album.findViewById(R.id.activity_notice_album_choose_attachment_finished_btn).performClick();
        assertEquals(1099, shadowOf(album).getResultCode());
        shadowOf(compose).receiveResult(toAlbum, 1001, shadowOf(album).getResultIntent());
        assertEquals("附件(1)", ((TextView) compose.findViewById(R.id.activity_release_notice_attachment_tv)).getText().toString());

        File photo = File.createTempFile("camera", ".png");
        Files.copy(picture.toPath(), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Intent toPreview = new Intent(compose, PhotographChooseAttachmentActivity.class).putExtra("photoPath", photo.getAbsolutePath());
        Activity preview = Robolectric.buildActivity(PhotographChooseAttachmentActivity.class, toPreview).setup().get();
        preview.findViewById(R.id.activity_notice_photograph_choose_attachment_use_btn).performClick();
        assertEquals(1102, shadowOf(preview).getResultCode());
        assertEquals(photo.getAbsolutePath(), shadowOf(preview).getResultIntent().getStringExtra("photoPath"));
        compose.startActivityForResult(toPreview, 1101);
        shadowOf(compose).receiveResult(toPreview, 1102, shadowOf(preview).getResultIntent());
        assertEquals("附件(2)", ((TextView) compose.findViewById(R.id.activity_release_notice_attachment_tv)).getText().toString());
    }

    @Test
    public void recordedVoiceNoticeGoesOutAsVoice() throws Exception {
        logIn("wanglaoshi");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String title = "语音通知" + UUID.randomUUID().toString().substring(0, 6);
        AppContext.getInstance().setChooseReceiverResult(receiversOf("u1002"));
        Activity compose = Robolectric.buildActivity(NoticeReleaseActivity.class).setup().get();
        compose.findViewById(R.id.activity_release_notice_voice_img_llay).performClick();
        compose.findViewById(R.id.activity_release_notice_record_voice_llay).performClick();
        assertTrue(NoticeFileUrls.getInstance().isRecording());

        // Robolectric's recorder writes nothing: the test writes the clip where it records.
        MediaRecorder recorder = ReflectionHelpers.getField(NoticeFileUrls.getInstance(), "recorder");
        String clip = shadowOf(recorder).getOutputPath();
        Files.write(new File(clip).toPath(), "amr".getBytes(StandardCharsets.UTF_8));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        compose.findViewById(R.id.activity_release_notice_record_voice_llay).performClick();
        assertEquals(View.VISIBLE, compose.findViewById(R.id.activity_release_notice_play_voice_rlay).getVisibility());

        ((EditText) compose.findViewById(R.id.activity_release_notice_title_et)).setText(title);
        compose.findViewById(R.id.base_header_right_btn).performClick();
        Activity setting = Robolectric.buildActivity(NoticeSettingAttachmentActivity.class,
                shadowOf(compose).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.base_header_right_btn).performClick();
        Robolectric.buildService(ReleaseService.class, shadowOf(setting).getNextStartedService()).create().startCommand(0, 1);
        JsonObject sent = awaitNotice(title);
        assertNotNull("the server holds the voice notice", sent);
        assertEquals(NoticeContentTypeEnum.Voice.getValue(), DataStore.number(sent, "contentType"));
    }

    private static ChooseReceiverResultEntity receiversOf(String userId) {
        ChooseReceiverResultEntity receivers = new ChooseReceiverResultEntity();
        NoticeChooseReceiverEntity user = new NoticeChooseReceiverEntity();
        user.setId(userId);
        user.setReceiveType(NoticeReceiveTypeEnum.Student.getValue());
        receivers.setReceiveUserList(new ArrayList<NoticeChooseReceiverEntity>(Arrays.asList(user)));
        return receivers;
    }

    /** Logs in through the server's login method and holds the user as the app does after login. */
    private static User logIn(String username) throws Exception {
        String password = DataStore.text(server.getStore().find("users", "username", username), "password");
        JsonObject reply = post("method=megrez.user.login&loginUsername=" + username + "&password=" + URLEncoder.encode(password, "UTF-8"));
        User user = JsonUtils.fromJson(reply.get("data").toString(), User.class);
        UserSession.getInstance().setCurrentUser(user);
        return user;
    }

    /** wanglaoshi sends zhangsan two notices, 运动会 and 体检, each title ending in the tag. */
    private static void sendTwoNotices(String tag) throws Exception {
        for (String title : new String[] {"运动会" + tag, "体检" + tag}) {
            post("method=megrez.notice.saveNotice&createUserId=u2001&contentType=1&content=x&receiveUserIds="
                    + URLEncoder.encode("[\"u1001\"]", "UTF-8") + "&title=" + URLEncoder.encode(title, "UTF-8"));
        }
    }

    /** A form posted to the server's router, as the app sends its calls. */
    private static JsonObject post(String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getRouterUrl()).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject awaitNotice(String title) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            JsonObject notice = server.getStore().find("notices", "title", title);
            if (notice != null) {
                return notice;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static JsonObject receiver(String noticeId, String userId) {
        JsonArray receivers = server.getStore().find("notices", "id", noticeId).getAsJsonArray("receivers");
        for (JsonElement element : receivers) {
            if (userId.equals(DataStore.text(element.getAsJsonObject(), "userId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Idles the main looper for a while, letting the server's replies come in. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The text view is shown, wide enough for its whole text. */
    private static void assertDrawnWhole(View view) {
        TextView text = (TextView) view;
        assertTrue(text.isShown());
        assertTrue(text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight()
                >= text.getPaint().measureText(text.getText().toString()));
    }

    /** Every text shown under the view. */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
