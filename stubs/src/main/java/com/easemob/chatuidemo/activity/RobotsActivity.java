package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for RobotsActivity of the EaseMob demo, which listed the chat robots. The chat SDK
 * stand-in has no robots, so this screen says that there are none.
 */
public class RobotsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView emptyView = new TextView(this);
		emptyView.setText("没有机器人");
		setContentView(emptyView);
	}
}
