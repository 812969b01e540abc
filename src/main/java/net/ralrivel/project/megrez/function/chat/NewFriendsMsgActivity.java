/*
 * Shows the stored invitation and friend-request messages from InviteMessgeDao and lets the user
 * clear them. The list is read from the DAO in onCreate, again in onResume, and after results for
 * request code 1. Each read rebuilds the InviteMessageAdapter through setupMessageList. The clear
 * button opens an AlertDialog with request code 2 when any messages exist, and a RESULT_OK reply
 * clears the list and shows the empty view. For request code 1, result code 1 also opens a chat
 * with currentMessage's sender, so currentMessage must be set before that request starts.
 */
package net.ralrivel.project.megrez.function.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.activity.AlertDialog;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.User;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.function.team.adapter.InviteMessageAdapter;

/**
 * 申请与通知
 *
 */
public class NewFriendsMsgActivity extends SubFragmentActivity implements View.OnClickListener {
	private ListView listView;
	private InviteMessageAdapter friendsAdapter;
	private InviteMessgeDao messgeDao;
List<InviteMessage> messages;
InviteMessage currentMessage;
    /**
     * Reads currentMessage, so it must not be null here; the chat opens with the sender id and a
     * display name from UserSession.
     */
    private void startChatWithSender() {
		Intent intent = new Intent(NewFriendsMsgActivity.this, ChatActivity.class);
		// 设置聊天对象信息
		intent.putExtra("userId", currentMessage.getFrom());
		intent.putExtra("showName", UserSession.getInstance().getInviteDisplayName(currentMessage));
		startActivity(intent);
		
	}

	private void setupMessageList() {
		friendsAdapter = new InviteMessageAdapter(NewFriendsMsgActivity.this, 1,
				messages, new NewFriendsCallback(this));

		friendsAdapter.setOnItemClickListener(new NewFriendsListener(this));
		// set adapter
		listView.setAdapter(friendsAdapter);
	}

	private void clearMessages() {
		// The DAO is called with a null argument, then the in-memory list is emptied so the
		// adapter shows no rows without reading the DAO again.
		new InviteMessgeDao(this).deleteMessage(null);
		messages.clear();
		friendsAdapter.notifyDataSetChanged();
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 is the clear-confirm dialog; request code 1 returns 1 to reload the list
		// and open a chat, or 2 to reload it only.
		if(requestCode==2 && resultCode==RESULT_OK){
			clearMessages();
			showNoFriendDataView(null);
		}
		if(requestCode==1 && resultCode==1){
			messages = messgeDao.getMessagesList();
			setupMessageList();
			startChatWithSender();
		}
		if(requestCode==1 && resultCode==2){
			messages = messgeDao.getMessagesList();
			setupMessageList();
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == getRightImageButton().getId() || v.getId() == getRightButton().getId()){
			// The confirm dialog is shown only when there is at least one message to clear.
			if (messages.size()>0) {
				startActivityForResult(new Intent(this, AlertDialog.class).putExtra("titleIsCancel", true).putExtra("msg", "是否清空邀请信息？")
               		.putExtra("cancel", true), 2);
			}
	     }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friends_msg);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
		setTitleText("新朋友");
		getRightImageButton().setImageDrawable(getResources().getDrawable(R.drawable.mm_title_remove));
		getRightButton().setText("清空");
   		getRightImageButton().setOnClickListener(this);
		listView = (ListView) findViewById(R.id.list);
		messgeDao = new InviteMessgeDao(this);
		messages = messgeDao.getMessagesList();
		// With no messages, the adapter and item listener are not set up, so clearMessages
		// would hit a null adapter if it ran.
		if(messages==null||messages.size()==0){
			showNoFriendDataView(null);
		}else{
			setupMessageList();
			listView.setOnItemClickListener(new NewFriendsItemClickListener(this));

			DemoHXSDKHelper helper = (DemoHXSDKHelper) HXSDKHelper.getInstance();
			Map<String, User> localUsers = helper.getContactList();
			// The unread count is reset on the new-friends placeholder contact when that entry
			// exists in the contact list.
			User user = localUsers.get("item_new_friends");
			if (user != null) {
				user.setUnreadMsgCount(0);
			}
		}
		
	}



	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate, so the adapter is set here even when onCreate took the
		// empty-list branch.
		messgeDao = new InviteMessgeDao(this);
		messages = messgeDao.getMessagesList();
		setupMessageList();
	}
}
