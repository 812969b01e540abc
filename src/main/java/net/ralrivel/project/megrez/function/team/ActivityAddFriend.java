/*
 * Builds the identity-check screen for a friend request. onCreate reads the target's extras, sets
 * up the header with a send button, and shows the current session user's avatar and display name
 * above a request-text box. Sending is handled by AddFriendClickListener. addContact screens the
 * target and hands the actual request to AddContactRunnable on a background thread.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.activity.AlertDialog;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

public class ActivityAddFriend extends SubFragmentActivity implements View.OnClickListener {
	boolean pendingSend;
	
	

	private ImageView avatarView;
	private TextView nameView;
	EditText requestText;
	TextView textNumView;
	private Button sendButton;
	
	String userName;

	private String avatarUrl;
	private String userId;
	private String showName;
	private UserSession userManager;
	
	/**
	 * Rejects three cases with an AlertDialog message before any network work: the target is the
	 * logged-in chat user, the target is a blacklisted contact, or the target is an ordinary
	 * existing contact. Only otherwise is the request sent.
	 */
	public void addContact(String userName, String reason) {
	        if(DemoHXSDKHelper.getInstance(this).getUserName().equals(userName))
	        {
	            String st = getString(R.string.not_add_myself);
	            startActivity(new Intent(this, AlertDialog.class).putExtra("msg", st));
	            return;
	        }
	        
	        // The blacklist test sits inside this branch, so a blacklisted name gets its own
	        // message only when it is also in the contact list.
	        if(((DemoHXSDKHelper)HXSDKHelper.getInstance()).getContactList().containsKey(userName)){
	            //好友已经在好友列表中存在
	            
	            if(EMContactManager.getInstance().getBlackListUsernames().contains(userName)){
	                startActivity(new Intent(this, AlertDialog.class).putExtra("msg", "此用户已是你好友(被拉黑状态)，从黑名单列表中移出即可"));
	                return;
	            }
	            String st = getString(R.string.This_user_is_already_your_friend);
	            startActivity(new Intent(this, AlertDialog.class).putExtra("msg", st));
	            return;
	        }
	        
	        // The request runs on a new thread so the UI thread is not blocked; AddContactRunnable
	        // gets this activity, the target name and the reason text.
	        new Thread(new AddContactRunnable(this, userName, reason)).start();
	    }
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_friend);
		this.setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
		this.setTitleText("身份验证");

		// The header's right-hand button serves as the send button; the activity's own onClick
		// does nothing, so sending depends on this listener.
		sendButton=getRightButton();
		sendButton.setText("发送");
		sendButton.setOnClickListener(new AddFriendClickListener(this));
		
		avatarView = (ImageView) this.findViewById(R.id.iv_avatar);
		nameView = (TextView) this.findViewById(R.id.tv_name);

		requestText = (EditText) this.findViewById(R.id.et_request_text);
		textNumView = (TextView) this.findViewById(R.id.tv_text_num);
		
		this.avatarUrl = this.getIntent().getStringExtra("avatar");
		this.userId = this.getIntent().getStringExtra("userId");
		// userName comes only from the launching intent; getStringExtra yields null when the extra
		// is absent.
		this.userName = this.getIntent().getStringExtra("userName");
		
		this.showName = this.getIntent().getStringExtra("showName");
		
		// The avatar and name shown are the current session user's, not the target's. A blank
		// avatar path gets the default image as background, and the load below still runs with the
		// default drawable as its placeholder.
		if (StringUtils2.isBlank(this.userManager.getInstance().getCurrentUser().getAvatar())) {
			this.avatarView.setBackgroundResource(R.mipmap.default_avatar);
		}
		
		ImageLoader2.getInstance().displayImage(
				MegrezApplication.getInstance(),
				EnvironmentConfig.getInstance().getApiBaseUrl() + userManager.getInstance().getCurrentUser().getAvatar(), 
				avatarView, 
				getResources().getDrawable(R.mipmap.default_avatar),
				new AddFriendAvatarCallback(this));
		
		// Prefers the nickname and falls back to the real name when the nickname is blank.
		this.nameView.setText(StringUtils2.isNotBlank(userManager.getInstance().getCurrentUser().getNick()) ? userManager.getInstance().getCurrentUser().getNick() : userManager.getInstance().getCurrentUser().getRealName());

		this.requestText.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * Left empty; send clicks go to AddFriendClickListener instead.
	 */
	@Override
	public void onClick(View view) {
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
}
