package net.ralrivel.project.megrez.function.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.db.DemoDBManager;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.InviteMessage;

import java.util.concurrent.Callable;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.chat.ChatTestSupport;
import net.ralrivel.project.megrez.function.chat.NewFriendsMsgActivity;
import net.ralrivel.project.megrez.function.chat.NewFriendsMsgDetailActivity;
import net.ralrivel.project.megrez.function.login.LoginActivity;
import net.ralrivel.project.megrez.function.main.MainTabActivity;
import net.ralrivel.project.megrez.function.set.PrivacyActivity;
import net.ralrivel.project.megrez.global.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A friend request between two seeded accounts, each signed in through the login screen: zhangsan
 * sends it from the other's profile; the other sees it in 新朋友 at sign-in and accepts or refuses
 * it (or, with 好友验证 off, it is accepted at once); the sender, at his next sign-in, has the
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    @Test
    public void acceptedRequestMakesBothListEachOther() throws Exception {
        signIn("zhangsan", "123456");
        sendRequest("wanglaoshi", "u2001");
        signIn("wanglaoshi", "teacher1");
        NewFriendsMsgActivity newFriends = openNewFriends("zhangsan");
        assertTrue(ScreenDriver.visibleTexts(newFriends).contains("我是张三"));
        ListView list = (ListView) newFriends.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.user_state).performClick();
        assertTrue(ScreenDriver.awaitText(myFriendsOnceListed("zhangsan"), "小张"));

        signIn("zhangsan", "123456");
        assertTrue(ScreenDriver.awaitText(myFriendsOnceListed("wanglaoshi"), "王老师"));
    }

    @Test
    public void refusedRequestShowsAsRefusedToTheSender() throws Exception {
        signIn("zhangsan", "123456");
        sendRequest("admin", "u9001");
        signIn("admin", "admin123");
        NewFriendsMsgActivity newFriends = openNewFriends("zhangsan");
        ListView list = (ListView) newFriends.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.new_friend_list_item_rel).performClick();
        final Activity detail = ScreenDriver.start(NewFriendsMsgDetailActivity.class, ScreenDriver.awaitNextStarted());
        detail.findViewById(R.id.btn_refuse).performClick();
        assertTrue(ScreenDriver.await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(detail).getResultCode() == 2;
            }
        }));

        signIn("zhangsan", "123456");
        assertTrue(ScreenDriver.visibleTexts(openNewFriends("admin")).contains("已拒绝你的好友请求"));
    }

    @Test
    public void withoutFriendValidationTheRequestIsAcceptedAtSignIn() throws Exception {
        signIn("admin", "admin123");
        ScreenDriver.start(PrivacyActivity.class).findViewById(R.id.toggle_bt_newmessage_warning).performClick();
        signIn("wanglaoshi", "teacher1");
        sendRequest("admin", "u9001");
        signIn("admin", "admin123");
        assertTrue(ScreenDriver.awaitText(myFriendsOnceListed("wanglaoshi"), "王老师"));
        // Back on: the setting outlives the test in this process.
        ScreenDriver.start(PrivacyActivity.class).findViewById(R.id.toggle_bt_newmessage_warning).performClick();
    }

    @Test
    public void requestTappedAfterANewerOneCameInOpensTheTappedRequest() throws Exception {
        ChatTestSupport.signIn();
        InviteMessgeDao dao = new InviteMessgeDao(RuntimeEnvironment.getApplication());
        dao.saveMessage(invite("lisi"));
        NewFriendsMsgActivity newFriends = ScreenDriver.start(NewFriendsMsgActivity.class);
        // wanglaoshi's request comes in while the list is open
        dao.saveMessage(invite("wanglaoshi"));
        ListView list = (ListView) newFriends.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.new_friend_list_item_rel).performClick();
        InviteMessage opened = (InviteMessage) shadowOf(newFriends).getNextStartedActivity().getSerializableExtra("message");
        assertEquals("lisi", opened.getFrom());
    }

    private static InviteMessage invite(String from) {
        InviteMessage invite = new InviteMessage();
        invite.setFrom(from);
        invite.setTime(System.currentTimeMillis());
        invite.setReason("加个好友");
        invite.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
        return invite;
    }

    /** Signs out whoever is signed in, then signs in through the login screen. */
    private static void signIn(String username, String password) throws Exception {
        ChatTestSupport.server();
        if (EMChatManager.getInstance().getCurrentUser() != null) {
            AppContext.getInstance().logoutForReLogin(true);
            assertTrue(ScreenDriver.await(new Callable<Boolean>() {
                public Boolean call() {
                    return EMChatManager.getInstance().getCurrentUser() == null;
                }
            }));
        }
        LoginActivity login = ScreenDriver.start(LoginActivity.class);
        ((TextView) login.findViewById(R.id.phoneNumber)).setText(username);
        ((TextView) login.findViewById(R.id.user_pwd)).setText(password);
        login.findViewById(R.id.user_login_bt).performClick();
        Intent main;
        do {
            main = ScreenDriver.awaitNextStarted();
        } while (main != null && !main.getComponent().getClassName().endsWith("MainTabActivity"));
        ScreenDriver.start(MainTabActivity.class, main);
    }

    /** From the user's profile, 加为好友 and 发送 with a reason, each touched where it is drawn. */
    private static void sendRequest(String username, String userId) throws Exception {
        final ActivityContactDetail profile = ScreenDriver.start(ActivityContactDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityContactDetail.class)
                        .putExtra("username", username).putExtra("userId", userId));
        assertTrue(ScreenDriver.await(new Callable<Boolean>() {
            public Boolean call() {
                return profile.userInfoEntity != null;
            }
        }));
        assertTrue(ScreenDriver.visibleTexts(profile).contains("加为好友"));
        ScreenDriver.tap(profile.findViewById(R.id.btn_add_friend));
        ActivityAddFriend addFriend = ScreenDriver.start(ActivityAddFriend.class, shadowOf(profile).getNextStartedActivity());
        ((EditText) addFriend.findViewById(R.id.et_request_text)).setText("我是张三");
        ScreenDriver.tap(addFriend.getRightButton());
        assertTrue(ScreenDriver.await(new Callable<Boolean>() {
            public Boolean call() {
                return "发送成功".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }

    /** 我的好友 once the user is among the signed-in account's saved friends. */
    private static ActivityMyFriends myFriendsOnceListed(final String username) throws Exception {
        assertTrue(ScreenDriver.await(new Callable<Boolean>() {
            public Boolean call() {
                return DemoDBManager.getInstance().getContactList().containsKey(username);
            }
        }));
        return ScreenDriver.start(ActivityMyFriends.class);
    }

    /** 新朋友 once the invitation or answer from that user has come in. */
    private static NewFriendsMsgActivity openNewFriends(final String from) throws Exception {
        assertTrue(ScreenDriver.await(new Callable<Boolean>() {
            public Boolean call() {
                for (InviteMessage message : new InviteMessgeDao(RuntimeEnvironment.getApplication()).getMessagesList()) {
                    if (from.equals(message.getFrom())) {
                        return true;
                    }
                }
                return false;
            }
        }));
        return ScreenDriver.start(NewFriendsMsgActivity.class);
    }
}
