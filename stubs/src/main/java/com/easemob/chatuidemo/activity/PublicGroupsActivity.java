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

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PublicGroupsActivity of the EaseMob demo: lists the public groups; tapping one
 * that the signed-in account is not in joins it.
 */
public class PublicGroupsActivity extends Activity {

	ListView listView;
	TextView emptyView;
	ArrayAdapter<EMGroup> adapter;
	final List<EMGroup> groups = new ArrayList<EMGroup>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		emptyView = new TextView(this);
		emptyView.setText("没有公开群");
		layout.addView(emptyView);
		listView = new ListView(this);
		layout.addView(listView);
		adapter = new ArrayAdapter<EMGroup>(this, android.R.layout.simple_list_item_1, groups);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EMGroup group = groups.get(position);
				if (group.getMembers().contains(EMChatManager.getInstance().getCurrentUser())) {
					Toast.makeText(PublicGroupsActivity.this, "已在群聊中", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					EMGroupManager.getInstance().joinGroup(group.getGroupId());
					Toast.makeText(PublicGroupsActivity.this, "已加入群聊", Toast.LENGTH_SHORT).show();
				} catch (EaseMobException e) {
					Toast.makeText(PublicGroupsActivity.this, "加入群聊失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
		setContentView(layout);
		try {
			groups.addAll(EMGroupManager.getInstance().getAllPublicGroupsFromServer());
		} catch (EaseMobException e) {
			Toast.makeText(this, "获取公开群失败", Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
	}
}
