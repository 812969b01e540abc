/*
 * Builds the contacts tab. onCreateView inflates the layout once and reuses it, then
 * onActivityCreated finds each entry row and registers this fragment as its click and touch
 * listener. onClick opens the screen that matches the tapped row. onResume hides the organisation
 * rows for students, refreshes the new-friends badge, and shows an unsynced label until
 * ContactActivity has saved the address book size. onTouch measures vertical drags on the rows and
 * the scroll view to hide or show the search bar.
 */
package net.ralrivel.project.megrez.function.team;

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
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.function.chat.GroupsActivity;
import net.ralrivel.project.megrez.function.chat.NewFriendsMsgActivity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.preference.AppDependencies;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class TeamFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
	private ScrollView scrollView;

	/** 搜索按钮 */
	private RelativeLayout searchLayout;
	/** 我的学院 */
	private LinearLayout orgLayout;
	private RelativeLayout myDeptLayout;
	private TextView myDeptText;
	/** 我们的学习圈 */
	private RelativeLayout studyGroupLayout;
	/** 我的好友 */
	private RelativeLayout friendLayout;
	/** 组织架构 */
	private RelativeLayout departmentLayout;
	/** 我们的学习圈聊天 */
	private RelativeLayout groupChatLayout;
	/** 手机联系人 */
	private RelativeLayout contactLayout;
	/** 同步通讯录 */
	private TextView syncContactText;
	/** 新好友 */
	private RelativeLayout newFriendLayout;
	
	private UserSession userInfo;
	/**
	 * Raw screen Y recorded at ACTION_DOWN and compared at ACTION_UP.
	 */
	private int touchStartY;

	/**
	 * 显示“新的朋友”未读消息数
	 */
	TextView unreadLabel;

	private View rootView;
	protected AppContext appGlobal;
	protected AppDependencies settings;
	private final String syncFlagKey = "have_synchronized_contact";

	/**
	 * 更新“新的朋友”右上角的未读数
	 */
	public void refreshUnreadCount() {
		// The count is read on the calling thread, and only the label change is posted to the UI
		// thread, so this can be called from a background thread while the fragment is attached.
		final int count = AppUtils.getUnreadCount();
		getActivity().runOnUiThread(new BadgeUpdateRunnable(this, count));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// rootView comes from onCreateView, which runs before this callback, so every lookup below
		// searches the inflated layout.
		searchLayout = (RelativeLayout)rootView.findViewById(R.id.layout_search_rel);
		searchLayout.setOnClickListener(this);
		// 绑定我的班级click事件
		myDeptLayout = (RelativeLayout) rootView.findViewById(R.id.layout_my_dept);
		orgLayout = (LinearLayout)rootView.findViewById(R.id.layout_org);
		myDeptLayout.setOnClickListener(this);
		// 绑定我们的学习圈click事件
		studyGroupLayout = (RelativeLayout) rootView.findViewById(R.id.layout_study_group);
		studyGroupLayout.setOnClickListener(this);
		// The touch handler returns false on each path that reaches its end, so the row still
		// receives the event and its click fires.
		studyGroupLayout.setOnTouchListener(this);
		// 绑定我的好友click事件
		friendLayout = (RelativeLayout)rootView.findViewById(R.id.layout_friend);
		friendLayout.setOnClickListener(this);
		friendLayout.setOnTouchListener(this);
		// 绑定组织架构click事件
		departmentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_department);
		departmentLayout.setOnClickListener(this);
		departmentLayout.setOnTouchListener(this);
		
		// 绑定我们的学习圈聊天click事件
		groupChatLayout = (RelativeLayout) rootView.findViewById(R.id.layout_group_chat);
		groupChatLayout.setOnClickListener(this);
		groupChatLayout.setOnTouchListener(this);
			
	
		// 绑定手机通信录click事件
		contactLayout = (RelativeLayout) rootView.findViewById(R.id.layout_contact);
		contactLayout.setOnClickListener(this);
		contactLayout.setOnTouchListener(this);
		// 手机通信录同步按钮
		syncContactText = (TextView) rootView.findViewById(R.id.btn_sync_contact);
		syncContactText.setOnClickListener(this);
		syncContactText.setOnClickListener(this);
		
		/** 绑定新朋友click事件 */
		newFriendLayout = (RelativeLayout) rootView.findViewById(R.id.layout_new_friend);
		newFriendLayout.setOnClickListener(this);
		newFriendLayout.setOnTouchListener(this);
		
		unreadLabel = (TextView) rootView.findViewById(R.id.tv_unread_lable);
		scrollView = (ScrollView)rootView.findViewById(R.id.contact_scrollview);
		scrollView.setOnTouchListener(this);

		myDeptText = (TextView)rootView.findViewById(R.id.my_dept_txt);
		userInfo = UserSession.getInstance();
		// Shows the current user's organisation name, so a logged-in session is required here.
		myDeptText.setText(userInfo.getCurrentUser().getOrgaName());
	}

	@Override
	public void onClick(View v) {
		// Ids are compared in order and only the first match acts; the department row is matched
		// by its resource id constant.
		if (v.getId() == searchLayout.getId()) {
			Intent intent = new Intent(getActivity(), net.ralrivel.project.megrez.function.common.SearchActivity.class);
			startActivity(intent);
		
		} else if (v.getId() == myDeptLayout.getId()) {
				// 进入我的课程班级
				Intent intent = new Intent(getActivity(), ActivityTeamDetail.class);
				startActivity(intent);
			
		} else if (v.getId() == studyGroupLayout.getId()) {
			// 进入我们的学习圈界面
			Intent intent = new Intent(getActivity(), ActivityStudyGroup.class);
			startActivity(intent);
		
		} else if (v.getId() == contactLayout.getId()) {
			// 进入手机联系人界面
			Intent intent = new Intent(getActivity(), ContactActivity.class);
			startActivity(intent);
		
		} else if (v.getId() == friendLayout.getId()) {
			// 进入我的好友界面
			Intent intent = new Intent(getActivity(), ActivityMyFriends.class);
			startActivity(intent);
		
		} else if (v.getId() == newFriendLayout.getId()) {
			// The new-friends entry lives in the chat contact list under "item_new_friends"; its
			// unread count is reset before the screen opens, and a missing entry is skipped.
			User user = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends");
			if (user != null) {
				user.setUnreadMsgCount(0);
			}
			// 进入请求加好友及陌生人申请列表页
			Intent intent = new Intent(getActivity(), NewFriendsMsgActivity.class);
			startActivity(intent);
		} else if (v.getId() == groupChatLayout.getId()) {
			// 进入群聊界面
			Intent intent = new Intent(getActivity(), GroupsActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.layout_department) {
			// 进入组织架构界面
			Intent intent = new Intent(getActivity(), ActivityDepartment.class);
			startActivity(intent);
		} 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderShown(false);
		setHeaderVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText("联系人");
		appGlobal = AppContext.getInstance();
		settings = appGlobal.getPreferences();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a container, no view is created and null is returned.
		if (container == null) {
			return null;
		}

		// Returns the already inflated view, so the fields set in onActivityCreated keep pointing
		// at the views on screen.
		if (rootView != null) {
			return rootView;
		}
		rootView = inflater.inflate(R.layout.fragment_team, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only students get these rows hidden; other roles keep the visibility set in the layout.
		if(UserSession.getInstance().getCurrentUser().getRoleCode() == RoleTypeEnum.Student.getValue()){
			orgLayout.setVisibility(View.GONE);
			departmentLayout.setVisibility(View.GONE);
		}
		refreshUnreadCount();
		// Reads the key written by ContactActivity.syncContacts: a blank value shows "未同步" and any
		// stored size clears the label.
		if(StringUtils2.isBlank(settings.getString("syncContactsConfirmDialog_size", ""))){
			syncContactText.setText("未同步");
		}else{
			syncContactText.setText("");
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw coordinates are screen based, so the measurement is unaffected while the search
			// bar's visibility changes and the content shifts.
			touchStartY = (int) motionEvent.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			int endY = (int) motionEvent.getRawY();
			if(endY-touchStartY<0 && endY-touchStartY>-1){
				return true;
			}

			// 向上滑
			if ( endY - touchStartY < -60&&(v.getId()==R.id.contact_scrollview||
					v.getId()==R.id.layout_study_group||v.getId()==R.id.layout_friend||v.getId()==R.id.layout_department||
					v.getId()==R.id.layout_group_chat||v.getId()==R.id.layout_contact||v.getId()==R.id.btn_sync_contact||
					v.getId()==R.id.layout_new_friend)  ) {
					searchLayout.setVisibility(View.GONE);
					return false;
			}
			if(endY > 0&&endY < 1){
				return true;
			}
			// 向下滑
			if (endY - touchStartY > 60&&(v.getId()==R.id.contact_scrollview||
					v.getId()==R.id.layout_study_group||v.getId()==R.id.layout_friend||v.getId()==R.id.layout_department||
					v.getId()==R.id.layout_group_chat||v.getId()==R.id.layout_contact||v.getId()==R.id.btn_sync_contact||
					v.getId()==R.id.layout_new_friend)) {
					searchLayout.setVisibility(View.VISIBLE);
					return false;
			}
			// Shorter drags move the reference point to the release position.
			touchStartY = endY;
			break;
		default:
			break;
		}
		return false;
	}

}
