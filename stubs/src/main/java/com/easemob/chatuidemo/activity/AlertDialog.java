package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for AlertDialog of the EaseMob demo: a small screen that shows the "msg" extra under a
 * title (hidden when "titleIsCancel" is true) with an OK button, and a cancel button when "cancel"
 * is true. OK finishes with RESULT_OK, cancel with RESULT_CANCELED.
 */
public class AlertDialog extends Activity {

	TextView titleView;
	TextView messageView;
	Button okButton;
	Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);

		titleView = new TextView(this);
		titleView.setText("提示");
		titleView.setTextSize(18);
		layout.addView(titleView);
		if (getIntent().getBooleanExtra("titleIsCancel", false)) {
			titleView.setVisibility(View.GONE);
		}

		messageView = new TextView(this);
		messageView.setText(getIntent().getStringExtra("msg"));
		layout.addView(messageView);

		LinearLayout buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		layout.addView(buttons);

		if (getIntent().getBooleanExtra("cancel", false)) {
			cancelButton = new Button(this);
			cancelButton.setText("取消");
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setResult(RESULT_CANCELED);
					finish();
				}
			});
			buttons.addView(cancelButton);
		}

		okButton = new Button(this);
		okButton.setText("确定");
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
		buttons.addView(okButton);

		setContentView(layout);
	}
}
