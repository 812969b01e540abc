package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GroupBlacklistActivity of the EaseMob demo: lists the black list of the group in
 * the "groupId" extra; tapping a name takes it off the list (owner only).
 */
public class GroupBlacklistActivity extends Activity {

	String groupId;
	ListView listView;
	TextView emptyView;
	ArrayAdapter<String> adapter;
	final List<String> blockedUsers = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		groupId = getIntent().getStringExtra("groupId");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		emptyView = new TextView(this);
		emptyView.setText("黑名单为空");
		layout.addView(emptyView);
		listView = new ListView(this);
		layout.addView(listView);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, blockedUsers);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String username = blockedUsers.get(position);
				try {
					EMGroupManager.getInstance().unblockUser(groupId, username);
					Toast.makeText(GroupBlacklistActivity.this, username + " 已移出黑名单", Toast.LENGTH_SHORT).show();
				} catch (EaseMobException e) {
					Toast.makeText(GroupBlacklistActivity.this, "移出黑名单失败", Toast.LENGTH_SHORT).show();
				}
				refresh();
			}
		});
		setContentView(layout);
		refresh();
	}

	void refresh() {
		blockedUsers.clear();
		try {
			blockedUsers.addAll(EMGroupManager.getInstance().getBlockedUsers(groupId));
		} catch (EaseMobException e) {
			Toast.makeText(this, "获取黑名单失败", Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
	}
}
