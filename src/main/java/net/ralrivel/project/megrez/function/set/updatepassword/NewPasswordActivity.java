/*
 * Second step of a password change: the user enters a new password twice and it is sent to the
 * update-password API. onCreate reads the phone number and old password from the launching intent,
 * then wires the buttons and focus listeners. The finish button validates the input and, when both
 * entries match, shows a loading dialog and posts the request with submitHandler and request code
 * 589863, which NewPasswordSubmitHandler matches to handle the reply. Each clear icon is visible
 * only while its field has focus and empties that field when tapped.
 */
package net.ralrivel.project.megrez.function.set.updatepassword;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class NewPasswordActivity extends SubFragmentActivity {
	private EditText newPasswordEdit;
	private EditText againPasswordEdit;
	private Button finishButton;
	ImageView cancelNewPasswordView;
	ImageView cancelAgainPasswordView;
	/**
	 * Created just before each request; the reply handler dismisses it.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Read by NewPasswordSubmitHandler and stored as the saved user name after a successful
	 * change.
	 */
	String phoneNumber;
	private String oldPassword;
	private String newPassword;
	private String againPassword;
	private Handler resultHandler = new NewPasswordResultHandler(this);

	/** 初始化控件 */
	private void initViews() {
		newPasswordEdit = (EditText) findViewById(R.id.new_pwd_enter_a_new_password);
		againPasswordEdit = (EditText) findViewById(R.id.new_pwd_again_validation_edittext_txt);
		finishButton = (Button) findViewById(R.id.new_pwd_finish_bt);
		finishButton.setOnClickListener(this);
		cancelNewPasswordView = (ImageView) findViewById(R.id.new_pwd_cancel_edittext_imbt);
		cancelNewPasswordView.setOnClickListener(this);
		cancelAgainPasswordView = (ImageView) findViewById(R.id.new_pwd_enter_a_new_password_again_imb);
		cancelAgainPasswordView.setOnClickListener(this);
	}

	/** 设置输入框焦点监听 */
	private void initFocusListeners() {
		newPasswordEdit
				.setOnFocusChangeListener(new NewPasswordCancelFocusListener(
						this));
		againPasswordEdit
				.setOnFocusChangeListener(new NewPasswordAgainFocusListener(
						this));
	}

	/**
	 * Its reply case 589863 must match the request code passed in onClick.
	 */
	private Handler submitHandler = new NewPasswordSubmitHandler(this);

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.new_pwd_finish_bt: {
			newPassword = newPasswordEdit.getText().toString();
			againPassword = againPasswordEdit.getText().toString();
			// The new password must be 6 to 20 ASCII letters or digits, e.g. "abc123" passes while
			// "abc12" (five characters) or "abc_123" fails and shows the format toast; only the
			// first field is matched, the second just has to equal it.
			String regex = "^[0-9A-Za-z]{6,20}$";
			Pattern patt = Pattern.compile(regex);
			Matcher matcher = patt.matcher(newPassword);
			if (matcher.matches()) {

				if (StringUtils2.isBlank(newPassword)
						&& StringUtils2.isBlank(againPassword)) {
					Toast.makeText(this, "还没设置新密码", Toast.LENGTH_SHORT).show();
				} else if (newPassword.equals(againPassword)) {
					loadingDialog = new LoadingDialog(this,
							this.getString(R.string.common_loading_dialog));
					loadingDialog.show();
					Map<String, String> values = new HashMap<String, String>();
					values.put("password", newPassword);
					// The user ID comes from the current session, so a user must be logged in.
					values.put("userId", sessionManager.getCurrentUser()
							.getUserId());
					HttpRequestHelper.request(
							ApiMethods.updatePassword,
							AppConstants.apiVersion, values, submitHandler,
							589863, new NewPasswordUserTypeToken(this));
				} else {
					Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(this, "请输入6-20位字母或数字", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
		// Each clear icon empties only its own field.
		case R.id.new_pwd_cancel_edittext_imbt: {
			newPasswordEdit.setText("");
			break;
		}
		case R.id.new_pwd_enter_a_new_password_again_imb: {
			againPasswordEdit.setText("");
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_password);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
				View.GONE, View.GONE);
		setTitleText("修改密码");
		// Extras put by OldPasswordVerifyHandler when it starts this activity; a missing extra
		// gives null.
		oldPassword = getIntent().getStringExtra("oldpwd");
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		// initViews must run first, since initFocusListeners sets listeners on the fields it looks
		// up.
		initViews();
		initFocusListeners();
	}
}
