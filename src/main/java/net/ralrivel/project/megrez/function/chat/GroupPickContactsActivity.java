/*
 * Shows the local contacts with checkboxes so the user can pick people for a group chat, and
 * returns the picked names to the caller. onCreate reads a prior selection, a choose mode and an
 * optional group id from the intent. A missing group id marks a new group; otherwise the group's
 * current members are loaded so they can be left out later. Contacts, minus four placeholder rows,
 * are sorted and given to ContactCheckAdapter together with the prior selection's friends. save
 * returns the checked names that are not already members as the "newmembers" extra with RESULT_OK.
 */
package net.ralrivel.project.megrez.function.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.ChoosePeopleResultEntity;
import net.ralrivel.project.megrez.widget.Sidebar;

/**
 * 选人界面（创建群聊和邀请群成员都到此页面来）
 * 
 */
public class GroupPickContactsActivity extends SubFragmentActivity {

	public static int TYPE_SINGLE = 1;
	public static int TYPE_MULTI = 2;
	ContactCheckAdapter contactAdapter;
	boolean flagChecked;

	/**
	 * 选中的返回结果
	 */
	private ChoosePeopleResultEntity choosePeopleResult;
	/**
	 * 默认是单选：1
	 * 
	 */
	int chooseType;

	List<String> existingMembers;
	protected boolean isNewGroup;
	private ListView listView;

	/**
	 * 获取已勾选且不在群内的成员
	 */
	private ArrayList<String> getNewMembers() {
		ArrayList<String> names = new ArrayList<String>();
		// The loop runs over the adapter's checked array, so each index i is taken to be the same
		// row that getUser(i) returns.
		int len = contactAdapter.checked.length;

		for (int i = 0; i < len; i++) {
			User user = contactAdapter.getUser(i);
			String username = user.getUsername();

			// Checked users who are already members are skipped: with users a, b, c checked true,
			// false, true and existing member c, the result is [a].
			if (contactAdapter.checked[i] && !existingMembers.contains(username)) {
				names.add(username);
			}
		}
		return names;
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
		setTitleText("选择联系人");
		setContentView(R.layout.activity_group_pick_contacts);
		rightImageButton.setImageResource(R.mipmap.blue_sure);
		rightImageButton.setOnClickListener(new PickContactsConfirmListener(this));
		rightButton.setText("确定");
		rightButton.setOnClickListener(new PickContactsConfirmListener(this));
		choosePeopleResult = (ChoosePeopleResultEntity) getIntent()
				.getSerializableExtra("choosePeopleResultEntity");
		// If the extra is absent, the screen falls back to single selection.
		chooseType = getIntent().getIntExtra("chooseType", TYPE_SINGLE);
		if (choosePeopleResult == null) {
			choosePeopleResult = new ChoosePeopleResultEntity();
		}
		String groupId = getIntent().getStringExtra("groupId");
		// A null group id means a new group, and existingMembers stays null until the check below
		// replaces it.
		if (groupId == null) {
			isNewGroup = true;
		}
		else {
			EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
			existingMembers = group.getMembers();
		}

		// Covers both a new group and a group that returns no member list, so the contains check
		// in getNewMembers cannot throw.
		if (existingMembers == null) {
			existingMembers = new ArrayList<String>();
		}
		DemoHXSDKHelper helper = (DemoHXSDKHelper) HXSDKHelper.getInstance();
		List<User> alluserList = new ArrayList<User>();
		// 过滤掉[新的朋友]、[群聊]、[聊天室]和[机器人]
		for (User user : helper.getContactList().values()) {
			// A contact is kept only when its username matches none of the four placeholder
			// entries.
			if (!(user.getUsername().equals("item_new_friends"))
					& !(user.getUsername().equals("item_groups"))
					& !(user.getUsername().equals("item_chatroom"))
					& !(user.getUsername().equals("item_robots"))) {
				alluserList.add(user);
			}
		}
		Collections.sort(alluserList, new ContactComparator(this));
		listView = (ListView) findViewById(R.id.list);
		ArrayList friendsUser = null;
		if (choosePeopleResult != null) {
			// These friends come from the earlier selection and are passed into the adapter along
			// with the full contact list.
			friendsUser = choosePeopleResult.getFriends();

		}
		contactAdapter = new ContactCheckAdapter(this,
				GroupPickContactsActivity.this, R.layout.row_contact_with_checkbox, alluserList, friendsUser);
		listView.setAdapter(contactAdapter);
		((Sidebar) findViewById(R.id.sidebar)).setListView(listView);
		listView.setOnItemClickListener(new ContactItemClickListener2(this));
	}

	/**
	 * Only members who are both checked and new are returned, so an empty list means nothing new
	 * was picked.
	 */
	public void save(View v) {
		setResult(RESULT_OK, new Intent().putExtra("newmembers", getNewMembers()));
		finish();
	}
}
