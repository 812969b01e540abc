package net.ralrivel.project.megrez.function.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.db.DemoDBManager;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.ContactEntity;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.chat.ChatTestSupport;
import net.ralrivel.project.megrez.function.common.SearchActivity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The contacts jobs from their screens against the stand-in server: the organisation browser,
 * study groups, my friends, phone contacts matched with users, the people search with its history,
 * the friend search, the team screen's study group row, and deleting a friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    @Before
    public void signIn() throws Exception {
        ChatTestSupport.signIn();
    }

    @After
    public void forgetContacts() {
        DemoDBManager.getInstance().saveContactList(new ArrayList<User>());
    }

    @Test
    public void orgBrowserListsTheOrganisationsUnderMine() throws Exception {
        // admin belongs to the school's top organisation (001), which holds 会计系 and 教务处.
        ChatTestSupport.signIn("admin", "u9001", 1, "o1", "001", "继续教育学院");
        final ActivityTeamDetail team = Robolectric.buildActivity(ActivityTeamDetail.class).setup().get();
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return team.titleRecycler != null && team.titleRecycler.getAdapter().getItemCount() > 0;
            }
        }));
        assertEquals(2, team.titleRecycler.getAdapter().getItemCount());
    }

    @Test
    public void studyGroupsListTheTeamsIBelongTo() throws Exception {
        final ActivityStudyGroup groups = Robolectric.buildActivity(ActivityStudyGroup.class).setup().get();
        final ListView list = (ListView) groups.findViewById(R.id.lv_study_group);
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        }));
        // the class's row shows its member count: the teacher and two students
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_member_num)).getText().toString());
    }

    @Test
    public void studyGroupDetailListsTeachersAndStudents() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGroupDetail.class)
                .putExtra("TeamID", "t1").putExtra("TeamName", "2025秋会计学专升本1班");
        ActivityGroupDetail detail = Robolectric.buildActivity(ActivityGroupDetail.class, intent).setup().get();
        final ListView list = (ListView) detail.findViewById(R.id.lv_study_group_detail_listView);
        // The teachers' tag row, the teacher, the students' tag row and the two students.
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 5;
            }
        }));
    }

    @Test
    public void emptyStudyGroupDetailShowsNoData() throws Exception {
        JsonObject team = new JsonObject();
        team.addProperty("id", "t9");
        team.add("memberIds", new JsonArray());
        ChatTestSupport.server().getStore().add("teams", team);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGroupDetail.class)
                .putExtra("TeamID", "t9").putExtra("TeamName", "空班");
        final ActivityGroupDetail detail = Robolectric.buildActivity(ActivityGroupDetail.class, intent).setup().get();
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return ScreenDriver.visibleTexts(detail).contains("暂无数据");
            }
        }));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenDriver.visibleTexts(detail).contains("暂无数据"));
    }

    @Test
    public void departmentListsTheTeachersOfMyOrganisation() throws Exception {
        ActivityDepartment department = Robolectric.buildActivity(ActivityDepartment.class).setup().get();
        final ListView list = (ListView) department.findViewById(R.id.department_lv);
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        }));
        // A row is bound again when the list reuses it; a tap on it opens the colleague's profile.
        View row = list.getAdapter().getView(0, list.getAdapter().getView(0, null, list), list);
        assertEquals("王老师", ((TextView) row.findViewById(R.id.item_department_txt)).getText().toString());
        row.findViewById(R.id.item_department_rel).performClick();
        assertEquals("wanglaoshi", shadowOf(department).getNextStartedActivity().getStringExtra("username"));
    }

    @Test
    public void signatureIsSavedOnTheServer() throws Exception {
        ActivitySignature signature = Robolectric.buildActivity(ActivitySignature.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySignature.class).putExtra("signature", "好好学习"))
                .setup().get();
        ((EditText) signature.findViewById(R.id.signature_et)).setText("天天向上");
        signature.findViewById(R.id.base_header_right_btn).performClick();
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "天天向上".equals(stubs.server.DataStore.text(
                        ChatTestSupport.server().getStore().find("users", "userId", "u1001"), "siganature"));
            }
        }));
    }

    @Test
    public void nicknameIsSavedOnTheServer() throws Exception {
        ActivityNickName nickname = Robolectric.buildActivity(ActivityNickName.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityNickName.class).putExtra("nickname", "小张"))
                .setup().get();
        ((EditText) nickname.findViewById(R.id.nickname_edt)).setText("张同学");
        nickname.findViewById(R.id.base_header_right_btn).performClick();
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "张同学".equals(stubs.server.DataStore.text(
                        ChatTestSupport.server().getStore().find("users", "userId", "u1001"), "nick"));
            }
        }));
    }

    @Test
    public void orgSearchFindsByNameAndKeepsTheQuery() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_type", 4);
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_content)).setText("李");
        final ListView results = (ListView) search.findViewById(R.id.lv_result);
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return results.getAdapter() != null && results.getAdapter().getCount() == 1
                        && !(results.getAdapter() instanceof android.widget.ArrayAdapter);
            }
        }));
        List<String> history = AppContext.getInstance().getPreferences()
                .get(UserSession.getInstance().getCurrentUser().getUsername(), new java.util.ArrayList<String>());
        assertEquals("李", history.get(0));
    }

    @Test
    public void friendIsDeletedFromTheProfileAfterConfirming() throws Exception {
        ChatTestSupport.befriend("lisi");
        ActivityContactDetail detail = savedContactProfile("lisi", "u1002");
        // The "more" menu's delete entry asks first; only the dialog's confirm button deletes.
        ScreenDriver.tap(detail.getRightImageButton());
        ScreenDriver.tap(detail.moreDialog.getWindow().findViewById(R.id.delete_friend));
        assertTrue(EMContactManager.getInstance().getContactUserNames().contains("lisi"));
        ScreenDriver.tap(detail.deleteDialog.getWindow().findViewById(R.id.confirm_the_shut_down_bt));
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !EMContactManager.getInstance().getContactUserNames().contains("lisi");
            }
        }));
    }

    @Test
    public void refusedDeleteKeepsTheProfileOpen() throws Exception {
        // wanglaoshi is saved on the phone but is no contact on the chat server, which refuses the delete.
        final ActivityContactDetail detail = savedContactProfile("wanglaoshi", "u2001");
        ScreenDriver.tap(detail.getRightImageButton());
        ScreenDriver.tap(detail.moreDialog.getWindow().findViewById(R.id.delete_friend));
        ScreenDriver.tap(detail.deleteDialog.getWindow().findViewById(R.id.confirm_the_shut_down_bt));
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return !detail.deleteDialog.isShowing();
            }
        }));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(detail.getString(R.string.Delete_failed)));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void friendSearchOpensTheTappedFriend() throws Exception {
        for (String[] friend : new String[][] {{"lisi", "李四"}, {"wanglaoshi", "王老师"}}) {
            User user = new User();
            user.setUsername(friend[0]);
            user.setNick(friend[1]);
            DemoDBManager.getInstance().saveContact(user);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_type", 3);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_content)).setText("王");
        final ListView results = (ListView) search.findViewById(R.id.lv_result);
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return results.getAdapter() != null && !(results.getAdapter() instanceof android.widget.ArrayAdapter);
            }
        }));
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        assertEquals("wanglaoshi", shadowOf(search).getNextStartedActivity().getStringExtra("username"));
    }

    @Test
    public void teamScreenOpensTheStudyGroups() {
        ActivityTeam team = Robolectric.buildActivity(ActivityTeam.class).setup().visible().get();
        ScreenDriver.tap(team.findViewById(R.id.layout_study_group));
        assertEquals(ActivityStudyGroup.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myFriendsListsTheSavedContacts() throws Exception {
        User friend = new User();
        friend.setUsername("lisi");
        friend.setNick("李四");
        DemoDBManager.getInstance().saveContact(friend);
        ActivityMyFriends myFriends = Robolectric.buildActivity(ActivityMyFriends.class).setup().get();
        ListView list = (ListView) myFriends.findViewById(R.id.my_friend_lv);
        assertEquals(1, list.getAdapter().getCount());
        // A row is bound again when the list reuses it.
        View row = list.getAdapter().getView(0, list.getAdapter().getView(0, null, list), list);
        assertEquals("李四", ((TextView) row.findViewById(R.id.item_my_friends_txt)).getText().toString());
        // A tap on the row opens the friend's profile.
        row.findViewById(R.id.item_my_friends_rel).performClick();
        Intent profile = shadowOf(myFriends).getNextStartedActivity();
        assertEquals(ActivityContactDetail.class.getName(), profile.getComponent().getClassName());
        assertEquals("lisi", profile.getStringExtra("username"));
    }

    @Test
    public void phoneContactsAreMatchedWithUsersAndOpenTheirProfile() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        ContactActivity phone = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // 立即同步, then again on a later visit: the matched list shows each time.
        phone.findViewById(R.id.btn_sync_contact_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button1).performClick();
        awaitMatchedList(phone);
        phone = Robolectric.buildActivity(ContactActivity.class).setup().get();
        awaitMatchedList(phone);
        ContactEntity lisi = (ContactEntity) ContactActivity.adapter.getItem(0);
        assertEquals("u1002", lisi.getUserId());
        assertEquals(1, lisi.getSameGroup());
        assertEquals(0, ((ContactEntity) ContactActivity.adapter.getItem(1)).getStatus());

        phone.listView.performItemClick(null, 0, 0);
        Intent profile = shadowOf(phone).getNextStartedActivity();
        assertEquals(ActivityContactDetail.class.getName(), profile.getComponent().getClassName());
        assertEquals("lisi", profile.getStringExtra("username"));
    }

    @Test
    public void refusedPhoneContactMatchClosesTheLoading() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        ContactActivity phone = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // the server knows no user u9999, so it refuses the match
        UserSession.getInstance().getCurrentUser().setUserId("u9999");
        phone.findViewById(R.id.btn_sync_contact_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button1).performClick();
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return !loading.isShowing();
            }
        }));
    }

    /** Saves the user as a contact on the phone, as the contact sync does, and opens the profile once its user info has come. */
    private static ActivityContactDetail savedContactProfile(String username, String userId) throws Exception {
        User contact = new User();
        contact.setUsername(username);
        DemoDBManager.getInstance().saveContact(contact);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContactDetail.class)
                .putExtra("username", username).putExtra("userId", userId);
        final ActivityContactDetail detail = Robolectric.buildActivity(ActivityContactDetail.class, intent).setup().get();
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return detail.userInfoEntity != null;
            }
        }));
        return detail;
    }

    private static void awaitMatchedList(final ContactActivity phone) throws Exception {
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return phone.listView.isShown() && phone.listView.getAdapter() == ContactActivity.adapter
                        && ContactActivity.adapter.getCount() == 2
                        && ((ContactEntity) ContactActivity.adapter.getItem(0)).getUsername() != null;
            }
        }));
    }

    /** The phone's address book: a classmate who has an account and a number without one. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String[][] rows = {{"李四", "li si", "138 0000 0002", "0", "1"}, {"物业", "wu ye", "13600000000", "0", "2"}};
            List<String> columns = Arrays.asList(Phone.DISPLAY_NAME, "sort_key", Phone.NUMBER, Phone.PHOTO_ID, Phone.CONTACT_ID);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[columns.indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
