/*
 * Drives the contacts tab: it inflates its layout once and hands back the same cached root view on
 * later calls, wires each entry row to open a matching screen, and refreshes per-user state
 * whenever it resumes. On resume it fetches the unread count and posts it to the UI thread through
 * an UnreadCountUpdater, sets the sync label from a stored preference, and hides the organisation
 * and department rows for students. Touch listeners on the scroll view and rows measure vertical
 * drags to hide or reveal the search bar. onCreateView must supply rootView before
 * onActivityCreated looks views up in it, and onCreate must set prefs before onResume reads them.
 */
package net.ralrivel.project.megrez.function.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseFragment;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.function.chat.GroupsActivity;
import net.ralrivel.project.megrez.function.chat.NewFriendsMsgActivity;
import net.ralrivel.project.megrez.function.common.SearchActivity;
import net.ralrivel.project.megrez.function.team.ActivityDepartment;
import net.ralrivel.project.megrez.function.team.ActivityMyFriends;
import net.ralrivel.project.megrez.function.team.ActivityStudyGroup;
import net.ralrivel.project.megrez.function.team.ActivityTeamDetail;
import net.ralrivel.project.megrez.function.team.ContactActivity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrez.preference.AppDependencies;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * <pre>
 *     desc   : 联系人
 * </pre>
 */
public class ContactFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener{

    /**
     * Both are filled in onCreate and read later in onResume.
     */
    protected AppContext config;
    protected AppDependencies prefs;


    private RelativeLayout searchLayout;
    private RelativeLayout myDeptLayout;
    private TextView myDeptText;
    private LinearLayout orgLayout;
    private TextView orgSubText;
    private RelativeLayout studyGroupLayout;
    private RelativeLayout friendLayout;
    private RelativeLayout departmentLayout;
    private RelativeLayout groupChatLayout;
    private RelativeLayout contactLayout;
    private TextView syncContactButton;
    private RelativeLayout newFriendLayout;


    /**
     * Package-private so UnreadCountUpdater can set its text and visibility directly.
     */
    TextView unreadLabel;
    private View rootView;
    private final String syncFlagKey = "have_synchronized_contact";

    private ScrollView scrollView;

    /**
     * Raw screen Y of the last finger-down, or of the last finger-up that caused no search-bar
     * change.
     */
    private int touchStartY;

    private UserSession userManager;

    public ContactFragment() {
    }

    /**
     * 加载未读消息树数量
     */

    public void loadUnreadCount(){
        // The count is read on the calling thread; only the label update is posted, and
        // getActivity must be non-null here.
        int unreadAddressCountTotal = AppUtils.getUnreadCount();
        getActivity().runOnUiThread(new UnreadCountUpdater(this, unreadAddressCountTotal));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // All lookups go through rootView, so this needs onCreateView to have already inflated and
        // cached it.
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.layout_search_rel);
        searchLayout.setOnClickListener(this);

        myDeptLayout = (RelativeLayout) rootView.findViewById(R.id.layout_my_dept);
        orgLayout = (LinearLayout) rootView.findViewById(R.id.layout_org);
        myDeptLayout.setOnClickListener(this);
        studyGroupLayout = (RelativeLayout) rootView.findViewById(R.id.layout_study_group);
        studyGroupLayout.setOnClickListener(this);
        studyGroupLayout.setOnTouchListener(this);

        friendLayout = (RelativeLayout) rootView.findViewById(R.id.layout_friend);
        friendLayout.setOnClickListener(this);
        friendLayout.setOnTouchListener(this);

        departmentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_department);
        departmentLayout.setOnClickListener(this);
        departmentLayout.setOnTouchListener(this);

        groupChatLayout = (RelativeLayout) rootView.findViewById(R.id.layout_group_chat);
        groupChatLayout.setOnClickListener(this);
        groupChatLayout.setOnTouchListener(this);

        contactLayout = (RelativeLayout) rootView.findViewById(R.id.layout_contact);
        contactLayout.setOnClickListener(this);
        contactLayout.setOnTouchListener(this);

        syncContactButton = (TextView) rootView.findViewById(R.id.btn_sync_contact);
        syncContactButton.setOnClickListener(this);
        syncContactButton.setOnClickListener(this);

        newFriendLayout = (RelativeLayout) rootView.findViewById(R.id.layout_new_friend);
        newFriendLayout.setOnClickListener(this);
        newFriendLayout.setOnTouchListener(this);

        unreadLabel = (TextView) rootView.findViewById(R.id.tv_unread_lable);

        scrollView = (ScrollView) rootView.findViewById(R.id.contact_scrollview);
        scrollView.setOnTouchListener(this);

        myDeptText = (TextView) rootView.findViewById(R.id.my_dept_txt);
        userManager = UserSession.getInstance();
        // The department label shows the current user's organisation name, so a logged-in user is
        // required by this point.
        myDeptText.setText(userManager.getCurrentUser().getOrgaName());

        orgSubText = (TextView) rootView.findViewById(R.id.tv_org_sub);
        orgSubText.setText(TenantResources.getInstance().getOrgAliasPrimary());
    }


    @Override
    public void onClick(View view) {

        // Rows are told apart by comparing the clicked view's id with each stored view's id, in
        // this order; an id that matches none does nothing.
        if(view.getId() == searchLayout.getId()) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }else if(view.getId() == myDeptLayout.getId()){
            startActivity(new Intent(getActivity(), ActivityTeamDetail.class));
        }else if(view.getId() == studyGroupLayout.getId()){
            startActivity(new Intent(getActivity(), ActivityStudyGroup.class));
        }else if(view.getId() == contactLayout.getId()){
            startActivity(new Intent(getActivity(), ContactActivity.class));
        }else if(view.getId() == friendLayout.getId()){
            startActivity(new Intent(getActivity(), ActivityMyFriends.class));
        }else if(view.getId() == newFriendLayout.getId()){
            // The contact list holds an "item_new_friends" entry; its unread count is cleared
            // before opening the new-friends screen so the badge resets, and a missing entry is
            // simply skipped.
            User newFriend = ((DemoHXSDKHelper)HXSDKHelper.getInstance()).getContactList().get("item_new_friends");
            if(newFriend != null){
                newFriend.setUnreadMsgCount(0);
            }
            startActivity(new Intent(getActivity(), NewFriendsMsgActivity.class));
        }else if(view.getId() == groupChatLayout.getId()){
            startActivity(new Intent(getActivity(), GroupsActivity.class));
        }else if(view.getId() == R.id.layout_department){
            startActivity(new Intent(getActivity(), ActivityDepartment.class));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header setup and title are applied here, before any view exists.
        setHeaderShown(false);
        setHeaderVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleText("联系人");
        config = AppContext.getInstance();
        prefs = config.getPreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no container nothing is inflated and null is returned.
        if(container == null){
            return null;
        }
        // Reusing the cached view keeps listeners and state from the first inflation when the view
        // is requested again.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_team, container, false);
        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        loadUnreadCount();
        // A blank or missing value under this preference key counts as never synced, so the button
        // reads "未同步"; any stored value clears the text.
        if(StringUtils2.isBlank(prefs.getString("syncContactsConfirmDialog_size", ""))){
            syncContactButton.setText("未同步");
        }else {
            syncContactButton.setText("");
        }
        // Students compare equal to the Student role code and lose both the organisation block and
        // the department row; every other role sees them again, so the state is reset on every
        // resume.
        if(UserSession.getInstance().getCurrentUser().getRoleCode() == RoleTypeEnum.Student.getValue()){
            orgLayout.setVisibility(View.GONE);
            departmentLayout.setVisibility(View.GONE);
        } else {
            orgLayout.setVisibility(View.VISIBLE);
            departmentLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setMenuVisibility(final boolean visible) {
        // Hides the fragment's whole view whenever its menu is hidden and shows it when visible;
        // before the view exists only the base call runs.
        super.setMenuVisibility(visible);
        if (this.getView() != null)
            this.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only finger-down and finger-up are handled, and only the up event can change the search
        // bar.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw Y is in screen coordinates, so the distance stays correct even while the
                // scroll view moves its content.
                touchStartY = (int)event.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Negative means the finger moved up; for example down at 800 and up at 700 gives
                // -100.
                int moveDistance = (int)event.getRawY() - touchStartY;
                if(moveDistance < 0 && moveDistance > -1){
                    return true;
                }
                // An upward drag of more than 60 pixels on the scroll view or one of the listed
                // rows hides the search bar; with -100 from the example above it is hidden.
                if (moveDistance < -60 && (v.getId() == R.id.contact_scrollview
                        || v.getId() == R.id.layout_study_group || v.getId() == R.id.layout_friend
                        || v.getId() == R.id.layout_department || v.getId() == R.id.layout_group_chat
                        || v.getId() == R.id.layout_contact || v.getId() == R.id.btn_sync_contact
                        || v.getId() == R.id.layout_new_friend)) {
                    searchLayout.setVisibility(View.GONE);
                    // Returning false leaves the event to the view's normal handling, so scrolling
                    // and clicks still work.
                    return false;
                }

                if((int)event.getRawY() > 0 && (int)event.getRawY() < 1){
                    return true;
                }
                // A downward drag of more than 60 pixels, such as down at 300 and up at 400, shows
                // the search bar again.
                if (moveDistance > 60 && (v.getId() == R.id.contact_scrollview
                        || v.getId() == R.id.layout_study_group || v.getId() == R.id.layout_friend
                        || v.getId() == R.id.layout_department || v.getId() == R.id.layout_group_chat
                        || v.getId() == R.id.layout_contact || v.getId() == R.id.btn_sync_contact
                        || v.getId() == R.id.layout_new_friend)) {
                    searchLayout.setVisibility(View.VISIBLE);
                    return false;
                }
                // Drags of 60 pixels or less change nothing and restart measuring from the release
                // point.
                touchStartY = (int)event.getRawY();
                break;
            }
        }
        return false;
    }
}
