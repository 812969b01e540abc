package net.ralrivel.project.megrez.function.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.DemoDBManager;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.ChoosePeopleResultEntity;
import net.ralrivel.project.megrez.entity.TeamEntity;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.choosepeople.ChoosePeopleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The chat jobs from their screens: a conversation, creating, filling and leaving a group chat,
 * picking friends into a group and deleting a friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Before
    public void signIn() throws Exception {
        ChatTestSupport.signIn();
    }

    @Test
    public void sentTextShowsInTheConversationAndReachesThePeer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", "lisi").putExtra("showName", "李四");
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("晚上一起复习");
        chat.findViewById(R.id.btn_send).performClick();

        final ListView list = (ListView) chat.findViewById(R.id.list);
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        }));
        EMMessage shown = (EMMessage) list.getAdapter().getItem(0);
        assertEquals("晚上一起复习", ((TextMessageBody) shown.getBody()).getMessage());
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());

        // A reply from the peer comes in while the chat is open and is listed after it.
        EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        reply.setFrom("lisi");
        reply.setTo("zhangsan");
        reply.addBody(new TextMessageBody("好的"));
        EMChatManager.getInstance().deliverMessage(reply);
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        }));

        EMChatManager.getInstance().login("lisi", "123456", null);
        EMConversation atPeer = EMChatManager.getInstance().getConversation("zhangsan");
        assertEquals("晚上一起复习", ((TextMessageBody) atPeer.getAllMessages().get(0).getBody()).getMessage());
    }

    @Test
    public void chatHubSwitchesBetweenChatsAndFriends() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobMainActivity.class).putExtra("fragmentNum", 1);
        MobMainActivity hub = Robolectric.buildActivity(MobMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hub.contactListFragment.isVisible());
        hub.onTabClicked(hub.findViewById(R.id.btn_conversation));
        hub.onTabClicked(hub.findViewById(R.id.btn_setting));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hub.chatHistoryFragment.isVisible());
        assertFalse(hub.contactListFragment.isVisible());
    }

    @Test
    public void acceptedInvitationMakesFriendsAndIsStoredAsAgreed() throws Exception {
        EMChatManager.getInstance().login("admin", "123456", null);
        EMContactManager.getInstance().addContact("zhangsan", "加个好友");
        ChatTestSupport.signIn();
        InviteMessage invitation = new InviteMessage();
        invitation.setFrom("admin");
        invitation.setTime(System.currentTimeMillis());
        invitation.setReason("加个好友");
        invitation.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
        new InviteMessgeDao(RuntimeEnvironment.getApplication()).saveMessage(invitation);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFriendsMsgDetailActivity.class)
                .putExtra("message", invitation);
        NewFriendsMsgDetailActivity detail = Robolectric.buildActivity(NewFriendsMsgDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.btn_argee).performClick();
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return EMContactManager.getInstance().getContactUserNames().contains("admin");
            }
        }));
        InviteMessage stored = null;
        for (InviteMessage message : new InviteMessgeDao(RuntimeEnvironment.getApplication()).getMessagesList()) {
            if ("admin".equals(message.getFrom())) {
                stored = message;
            }
        }
        assertEquals(InviteMessage.InviteMesageStatus.AGREED, stored.getStatus());
    }

    @Test
    public void myGroupChatsListMyGroupsAndOpenTheGroupChat() throws Exception {
        EMGroup group = EMGroupManager.getInstance().createPrivateGroup("课代表群", "", new String[] {"lisi"}, true, 200);
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        ListView list = (ListView) groups.findViewById(R.id.list);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (group.getGroupId().equals(((EMGroup) list.getAdapter().getItem(i)).getGroupId())) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        list.performItemClick(null, position, position);
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(group.getGroupId(), chat.getStringExtra("groupId"));
    }

    @Test
    public void newGroupIsCreatedWithTheChosenFriendsAndStudyTeamMembers() throws Exception {
        final NewGroupActivity newGroup = Robolectric.buildActivity(NewGroupActivity.class).setup().get();
        ((EditText) newGroup.findViewById(R.id.edit_group_name)).setText("复习小组");
        newGroup.save(null);
        Intent chooser = shadowOf(newGroup).getNextStartedActivity();
        assertEquals(ChoosePeopleActivity.class.getName(), chooser.getComponent().getClassName());

        ChoosePeopleResultEntity result = new ChoosePeopleResultEntity();
        ArrayList<String> friends = new ArrayList<String>();
        friends.add("lisi");
        result.setFriends(friends);
        // The study team t1 (its teacher wanglaoshi, students zhangsan and lisi), as the team page hands it back.
        ArrayList<TeamEntity> teams = new ArrayList<TeamEntity>();
        teams.add(new Gson().fromJson("{\"id\":\"t1\"}", TeamEntity.class));
        result.setTeams(teams);
        shadowOf(newGroup).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("result", result));

        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return newGroup.isFinishing();
            }
        }));
        assertTrue(group("复习小组").getMembers().containsAll(Arrays.asList("zhangsan", "lisi", "wanglaoshi")));
    }

    @Test
    public void memberLeavesAGroupFromItsDetails() throws Exception {
        EMChatManager.getInstance().login("lisi", "123456", null);
        final EMGroup group = EMGroupManager.getInstance().createPrivateGroup("班委", "", new String[] {"zhangsan"}, true, 200);
        ChatTestSupport.signIn();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class)
                .putExtra("groupId", group.getGroupId());
        final GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, intent).setup().get();
        // The members come from the server (findByUsernames) and the owner is not this user.
        final TextView exit = (TextView) details.findViewById(R.id.btn_exit_grp);
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return exit.getVisibility() == android.view.View.VISIBLE && details.members.size() == 2;
            }
        }));

        details.exitGroup(exit);
        Intent confirm = shadowOf(details).getNextStartedActivity();
        shadowOf(details).receiveResult(confirm, Activity.RESULT_OK, new Intent());
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return !group.getMembers().contains("zhangsan");
            }
        }));
        assertTrue(details.isFinishing());
    }

    @Test
    public void addMembersGoesThroughTheServerAndReloadsTheGroup() throws Exception {
        final EMGroup group = EMGroupManager.getInstance().createPrivateGroup("学习群", "", new String[0], true, 200);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class)
                .putExtra("groupId", group.getGroupId());
        final GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, intent).setup().get();

        // The members grid ends with the add cell, 添加, which opens the chooser for this group.
        final ViewGroup grid = (ViewGroup) details.findViewById(R.id.gridview);
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getChildCount() == 2;
            }
        }));
        View add = grid.getChildAt(1);
        assertEquals("添加", ((TextView) add.findViewById(R.id.tv_name)).getText().toString());
        ScreenDriver.tap(add);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(ChoosePeopleActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(group.getGroupId(), chooser.getStringExtra("groupId"));

        ChoosePeopleResultEntity result = new ChoosePeopleResultEntity();
        ArrayList<String> friends = new ArrayList<String>();
        friends.add("lisi");
        result.setFriends(friends);
        shadowOf(details).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("result", result));

        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return details.members.size() == 2;
            }
        }));
        assertTrue(group.getMembers().contains("lisi"));
        assertFalse(group.getMembers().contains("wanglaoshi"));
    }

    @Test
    public void pickedFriendsGoBackWithoutThoseAlreadyInTheGroup() throws Exception {
        EMGroup group = EMGroupManager.getInstance().createPrivateGroup("自习群", "", new String[] {"lisi"}, true, 200);
        Map<String, User> contacts = new HashMap<String, User>();
        contacts.put("lisi", contact("lisi", "李四"));
        contacts.put("wanglaoshi", contact("wanglaoshi", "王老师"));
        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(contacts);

        // As ChoosePeopleActivity starts it for a group's members.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupPickContactsActivity.class)
                .putExtra("choosePeopleResultEntity", new ChoosePeopleResultEntity())
                .putExtra("groupId", group.getGroupId());
        GroupPickContactsActivity pick = Robolectric.buildActivity(GroupPickContactsActivity.class, intent).setup().get();
        ListView list = (ListView) pick.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.performItemClick(null, i, i);
        }
        assertTrue(ScreenDriver.visibleTexts(pick).contains("确定"));
        ScreenDriver.tap(pick.findViewById(R.id.base_header_right_image_btn));

        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(Collections.singletonList("wanglaoshi"),
                shadowOf(pick).getResultIntent().getSerializableExtra("newmembers"));
    }

    @Test
    public void friendIsDeletedFromTheFriendsList() throws Exception {
        ChatTestSupport.befriend("lisi");
        DemoDBManager.getInstance().saveContact(contact("lisi", "李四"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobMainActivity.class).putExtra("fragmentNum", 1);
        MobMainActivity hub = Robolectric.buildActivity(MobMainActivity.class, intent).setup().get();
        final ContactlistFragment friends = hub.contactListFragment;
        final ListView list = (ListView) friends.getView().findViewById(R.id.list);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("lisi".equals(((User) list.getAdapter().getItem(i)).getUsername())) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // A long press opens the row's context menu; its delete entry removes the friend.
        list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
        friends.onContextItemSelected(new RoboMenuItem(R.id.delete_contact));
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !EMContactManager.getInstance().getContactUserNames().contains("lisi")
                        && !DemoDBManager.getInstance().getContactList().containsKey("lisi");
            }
        }));
    }

    private static User contact(String username, String nick) {
        User user = new User();
        user.setUsername(username);
        user.setNick(nick);
        return user;
    }

    private static EMGroup group(String name) {
        for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
            if (name.equals(group.getGroupName())) {
                return group;
            }
        }
        return null;
    }
}
