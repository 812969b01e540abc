/*
 * Lists the groups that EMGroupManager holds and keeps that list current while the screen is open.
 * onCreate wires up the list, pull-to-refresh, item clicks and a search button, which opens
 * SearchActivity with search_type 2. It also registers a GroupSyncListener with HXSDKHelper and
 * shows the progress bar until the SDK reports that groups are synced with the server.
 * refreshGroups and onResume each rebuild the adapter from getAllGroups. onDestroy unregisters the
 * listener and clears the static instance.
 */
package net.ralrivel.project.megrez.function.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.activity.PublicGroupsActivity;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.chat.image.GroupAdapter;
import net.ralrivel.project.megrez.function.common.SearchActivity;

/**
 * 群聊列表
 *
 */
public class GroupsActivity extends SubFragmentActivity {

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no list screen is alive.
	 */
	public static GroupsActivity instance;
	private ListView listView;
	protected List<EMGroup> groups;
	GroupAdapter groupAdapter;
	InputMethodManager inputMethodManager;
	SwipeRefreshLayout swipeLayout;
	View progressBar;
    Handler handler = new Handler();
    private GroupSyncListener groupSyncListener;

	public void back(View view) {
		finish();
	}

    public void refreshGroups() {
        // This guard makes a call that arrives before onCreate has built the list and adapter
        // return without doing anything.
        if(listView==null || groupAdapter==null){
        	return;
        }
        groups = EMGroupManager.getInstance().getAllGroups();
        // Each refresh builds a new adapter over the newest list instead of changing the old
        // adapter's data.
        groupAdapter = new GroupAdapter(this, 1, groups);
        listView.setAdapter(groupAdapter);
        groupAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == rightImageButton.getId()) {
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("search_type", 2);
			startActivity(intent);
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
		setTitleText("群聊");
		setContentView(R.layout.activity_groups);
		rightImageButton.setImageResource(R.mipmap.search_blue);
		rightImageButton.setOnClickListener(this);
		instance = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		groups = EMGroupManager.getInstance().getAllGroups();
		listView = (ListView) findViewById(R.id.list);
		listView.setOnTouchListener(new HideSoftInputTouchListener(this));
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		swipeLayout.setOnRefreshListener(new GroupsRefreshListener(this));

		groupAdapter = new GroupAdapter(this, 1, groups);
		listView.setAdapter(groupAdapter);
		listView.setOnItemClickListener(new GroupsItemClickListener(this));

		listView.setOnTouchListener(new HideSoftInputTouchListener(this));
		progressBar = findViewById(R.id.progress_bar);
        //注册群聊列表监听
        groupSyncListener = new GroupSyncListener(this);
        HXSDKHelper.getInstance().addSyncGroupListener(groupSyncListener);
        
        // The progress bar stays visible until the SDK reports that the group list has been synced
        // with the server.
        if(!HXSDKHelper.getInstance().isGroupsSyncedWithServer()){
            progressBar.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.GONE);
        }
		// By this point the list view and adapter exist, so the guard in refreshGroups passes and
		// the list is loaded again.
		refreshGroups();
	}

	@Override
	protected void onDestroy() {
		instance = null;
        // The listener is removed so the SDK helper no longer refers to a destroyed screen, and
        // the field is nulled so the removal happens at most once.
        if(groupSyncListener != null){
    	    HXSDKHelper.getInstance().removeSyncGroupListener(groupSyncListener);
    	    groupSyncListener = null;
        }
		super.onDestroy();
	}

	public void onPublicGroups(View view) {
		startActivity(new Intent(this, PublicGroupsActivity.class));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is read again on every return to the screen, so groups joined or left elsewhere
		// appear here.
		groups = EMGroupManager.getInstance().getAllGroups();
	    groupAdapter = new GroupAdapter(this, 1, groups);
	    listView.setAdapter(groupAdapter);
	    groupAdapter.notifyDataSetChanged();
	}

}
