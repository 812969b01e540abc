package net.ralrivel.project.megrez.function.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMContactManager;

import java.util.List;
import java.util.concurrent.Callable;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.chat.ChatTestSupport;
import net.ralrivel.project.megrez.function.common.SearchActivity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contacts jobs from their screens against the stand-in server: the organisation browser,
 * study groups, the people search with its history, and a friend request.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    @Before
    public void signIn() throws Exception {
        ChatTestSupport.signIn();
    }

    @Test
    public void orgBrowserListsTheUsersOfMyOrganisation() throws Exception {
        final ActivityTeamDetail team = Robolectric.buildActivity(ActivityTeamDetail.class).setup().get();
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return team.memberRecycler != null && team.memberRecycler.getAdapter().getItemCount() > 0;
            }
        }));
        // 会计系 holds lisi and wanglaoshi besides the signed-in user, who is left out.
        assertEquals(2, team.memberRecycler.getAdapter().getItemCount());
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
    public void friendRequestMakesTheUsersFriends() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAddFriend.class)
                .putExtra("userId", "u2001").putExtra("userName", "wanglaoshi").putExtra("showName", "王老师");
        ActivityAddFriend addFriend = Robolectric.buildActivity(ActivityAddFriend.class, intent).setup().get();
        ((EditText) addFriend.findViewById(R.id.et_request_text)).setText("我是张三");
        addFriend.getRightButton().performClick();
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return EMContactManager.getInstance().getContactUserNames().contains("wanglaoshi");
            }
        }));
    }
}
