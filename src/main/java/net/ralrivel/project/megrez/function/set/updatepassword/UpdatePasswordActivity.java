/*
 * First step of a password change: the user enters the current password, and it is checked with
 * the server before the new-password screen opens. The next-step button shows a loading dialog and
 * sends the user ID and entered password to the check-old-password API with request code 589843.
 * OldPasswordVerifyHandler receives the reply and, on success, starts NewPasswordActivity with the
 * old password and this intent's phone number. A clear icon empties the field and shows only while
 * the field has focus.
 */
package net.ralrivel.project.megrez.function.set.updatepassword;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.PasswordRightEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

public class UpdatePasswordActivity extends SubFragmentActivity implements View.OnClickListener {
	private EditText oldPasswordEdit;
	private Button nextStepButton;
	String phoneNumber;
	/**
	 * Created before each check; OldPasswordVerifyHandler dismisses it when the reply arrives.
	 */
	LoadingDialog loadingDialog;
	ImageView cancelOldPasswordView;
	/**
	 * Read by OldPasswordVerifyHandler and forwarded to NewPasswordActivity.
	 */
	String oldPassword;
	private Handler checkHandler = new OldPasswordVerifyHandler(this);
	boolean passwordChecking;
	private Handler resetHandler;
	private AppContext globalConfig;
	private int state;

	/** 初始化控件 */
	private void initViews() {
		cancelOldPasswordView = (ImageView) findViewById(R.id.update_pwd_cancel_edittext_imbt);
		cancelOldPasswordView.setOnClickListener(this);
		oldPasswordEdit = (EditText) findViewById(R.id.update_password__old_pwd_et);
		nextStepButton = (Button) findViewById(R.id.update_password__next_step_old_pwd_bt);
		nextStepButton.setOnClickListener(this);
	}

	/** 设置输入框焦点监听 */
	private void initFocusListeners() {
		oldPasswordEdit
				.setOnFocusChangeListener(new UpdatePasswordFocusListener(this));
	}

	@Override
	public void onClick(View v) {
		// Read before the switch on every click, so the value sent and later forwarded is what the
		// field held at the moment of the tap.
		oldPassword = oldPasswordEdit.getText().toString();
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.update_password__next_step_old_pwd_bt: {
			// 验证旧密码
			loadingDialog = new LoadingDialog(this,
					this.getString(R.string.common_loading_dialog));
			loadingDialog.show();
			Map<String, String> values = new HashMap<String, String>();
			values.put("userId", sessionManager.getCurrentUser().getUserId());
			values.put("password", oldPassword);
			HttpRequestHelper.request(ApiMethods.checkOldPassword,
					AppConstants.apiVersion, values, checkHandler, 589843,
					PasswordRightEntity.class);
			break;
		}
		case R.id.update_pwd_cancel_edittext_imbt: {
			oldPasswordEdit.setText("");
			break;
		}
		}
	}

	/** ------------------------ Activity生命周期 ------------------------ */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
				View.GONE, View.GONE);
		setTitleText("修改密码");
		resetHandler = new UpdatePasswordResetHandler(this);
		globalConfig = AppContext.getInstance();
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		// Defaults to 1 when the extra is missing; onKeyDown uses it to decide whether Back
		// reaches the superclass.
		state = getIntent().getIntExtra("state", 1);
		initViews();
		initFocusListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下BACK
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always finishes the activity; with state 2 it returns false at once, otherwise
			// the key is also passed to the superclass.
			if (state == 2) {
				this.finish();
				return false;
			} else {
				this.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
