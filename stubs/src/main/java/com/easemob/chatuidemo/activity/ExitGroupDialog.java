package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for ExitGroupDialog of the EaseMob demo: asks whether to leave the group, or shows the
 * "deleteToast" extra instead when given (dissolving); confirm finishes with RESULT_OK, cancel with
 * RESULT_CANCELED.
 */
public class ExitGroupDialog extends Activity {

	TextView textView;
	Button exitButton;
	Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		textView = new TextView(this);
		String toast = getIntent().getStringExtra("deleteToast");
		textView.setText(toast != null ? toast : "退出后，将不再接收此群聊消息");
		layout.addView(textView);

		exitButton = new Button(this);
		exitButton.setText(toast != null ? "确定" : "退出");
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
		layout.addView(exitButton);

		cancelButton = new Button(this);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		layout.addView(cancelButton);

		setContentView(layout);
	}
}
