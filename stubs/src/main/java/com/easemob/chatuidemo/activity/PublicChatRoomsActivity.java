package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for PublicChatRoomsActivity of the EaseMob demo, which listed the public chat rooms.
 * The chat SDK stand-in has no chat rooms, so this screen says that there are none.
 */
public class PublicChatRoomsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView emptyView = new TextView(this);
		emptyView.setText("没有聊天室");
		setContentView(emptyView);
	}
}
