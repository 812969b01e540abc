package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for EditActivity of the EaseMob demo: edits the "data" extra; save finishes with
 * RESULT_OK and the edited text under "data".
 */
public class EditActivity extends Activity {

	EditText editText;
	Button saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		editText = new EditText(this);
		String data = getIntent().getStringExtra("data");
		if (data != null) {
			editText.setText(data);
			editText.setSelection(data.length());
		}
		layout.addView(editText);

		saveButton = new Button(this);
		saveButton.setText("保存");
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("data", editText.getText().toString()));
				finish();
			}
		});
		layout.addView(saveButton);

		setContentView(layout);
	}
}
