package net.ralrivel.project.megrez.function.chat;

import net.ralrivel.project.megrez.base.BaseActivity;
import android.os.Bundle;

/**
 * 聊天页面。Only what the shared layer names is here (the open instance and its partner's
 * username, read from the extra "userId" that NotifationRedirectActivity and MessageNotifier give);
 * the conversation itself belongs to the chat screens.
 */
public class ChatActivity extends BaseActivity {
	public static ChatActivity activityInstance = null;
	private String toChatUsername;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityInstance = this;
		toChatUsername = getIntent().getStringExtra("userId");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityInstance = null;
	}

	public String getToChatUsername() {
		return toChatUsername;
	}
}
