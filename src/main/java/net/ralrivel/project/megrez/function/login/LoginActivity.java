/*
 * Login screen. registerConnectionReceiver binds the views and styles them with the tenant's
 * images, colours and hint, then unregisterConnectionReceiver refills the last saved username;
 * onCreate runs them in that order. The login button sends the username, password and app type to
 * the login API, and the result is delivered to a LoginHandler. The prompt icons, the
 * forgot-password link and the inactive-account dialog's button each open another screen with the
 * typed phone number. After starting one, the activity closes only if the stored login flag is
 * true, and the back key is always consumed here.
 */
package net.ralrivel.project.megrez.function.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseActivity;
import net.ralrivel.project.megrez.brand.TenantManager;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.dictionary.AppTypeEnum;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.retrievepassword.RetrievePasswordActviity;
import net.ralrivel.project.megrez.function.set.updatepassword.UpdatePasswordActivity;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * Activity类，登录界面
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	/* UI */
	private ImageView userPhotoView;// 头像
	private EditText phoneNumberEdit;// 手机号编辑框
	private EditText passwordEdit;// 密码编辑框
	private ImageView phoneNumberPromptButton;// 提示手机号图标

	private ImageView passwordPromptButton;// 提示密码图标

	private Button loginButton;// 登录按钮
	private TextView forgetPasswordText;// 忘记密码描述

	/* DIALOG */
	private AlertDialog inactiveAccountDialog;// 初始化账号提示信息
	private AlertDialog helpDialog;// 帮助

	private String phoneNumber;

	/**
	 * Package-private, so other classes in this package can read or set it. The modify-password
	 * branch of onClick puts it into the session.
	 */
	User user;
	/**
	 * Incremented on each login tap, including taps rejected for empty fields.
	 */
	private int loginAttempts = 0;// 登录点击次数
	private boolean loginFlag = false;
	/**
	 * Receives the result of the login request sent in onClick.
	 */
	private Handler handler = new LoginHandler(this);

	/**
	 * 界面初始化
	 */
	private void registerConnectionReceiver() {

		// Binds the views, routes their clicks to onClick and styles them from the tenant profile.
		// It must run after setContentView and before unregisterConnectionReceiver, which reads
		// userPhotoView and phoneNumberEdit.
		userPhotoView = (ImageView) findViewById(R.id.user_phote_iv);
		userPhotoView.setOnClickListener(this);
		phoneNumberEdit = (EditText) findViewById(R.id.phoneNumber);
		passwordEdit = (EditText) findViewById(R.id.user_pwd);
		phoneNumberPromptButton = (ImageView) findViewById(R.id.phonenumber_image_prompt1);
		phoneNumberPromptButton.setOnClickListener(this);
		passwordPromptButton = (ImageView) findViewById(R.id.pwd_image_prompt2);
		passwordPromptButton.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.user_login_bt);
		loginButton.setOnClickListener(this);
		forgetPasswordText = (TextView) findViewById(R.id.forgetpwd_txt);

		// 忘记密码链接打开找回密码页（onClick）
		forgetPasswordText.setOnClickListener(this);
		phoneNumberIcon = (ImageView) findViewById(R.id.image_put_phonenumber_iv);// 手机号图标
		passwordIcon = (ImageView) findViewById(R.id.image_put_pwd_iv);// 密码图标
		backgroundLayout = (LinearLayout) findViewById(R.id.login_bj_lin);
		usernamePasswordTip = (TextView) findViewById(R.id.username_password_tip_txt);
		// The avatar, both field icons, the background, the button and the text colours all come
		// from the current tenant profile.
		userPhotoView.setImageResource(TenantManager.getInstance().getTenantProfile().getPasswordPromptRes2());
		// 手机号图标
		phoneNumberIcon.setImageResource(TenantManager.getInstance().getTenantProfile().getHomeTitleRes());
		// 密码图标
		passwordIcon.setImageResource(TenantManager.getInstance().getTenantProfile().getDeskLogoRes());
		backgroundLayout.setBackgroundResource(TenantManager.getInstance().getTenantProfile().getPasswordPromptRes1());
		loginButton.setBackgroundResource(TenantManager.getInstance().getTenantProfile().getShareTitleRes());
		// getColor turns the profile's colour resource id into a colour value; the same colour is
		// used for the button text and both inputs.
		loginButton.setTextColor(getResources().getColor(
				TenantManager.getInstance().getTenantProfile().getShareContentRes()));
		phoneNumberEdit.setTextColor(getResources().getColor(
				TenantManager.getInstance().getTenantProfile().getShareContentRes()));
		passwordEdit
				.setTextColor(getResources().getColor(TenantManager.getInstance().getTenantProfile().getShareContentRes()));

		phoneNumberEdit.setHint(TenantResources.getInstance().getPhoneHintRes());
		// The username/password tip is shown only for non-legacy tenants.
		usernamePasswordTip.setVisibility(TenantResources.getInstance().isNonLegacyTenant() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 回填上次保存的用户名
	 */
	private void unregisterConnectionReceiver() {
		// Avatar clicks were wired above but are turned off here, so tapping the photo does
		// nothing.
		userPhotoView.setClickable(false);

		// Without a dependencies store, the username field stays empty.
		if (dependencies != null) {
			String userName = dependencies.getString("username", "");
			if (StringUtils2.isNotBlank(userName)) {
				phoneNumberEdit.setText(userName);
				// Puts the cursor after the prefilled text; e.g. a saved name of 11 characters
				// puts it at index 11.
				phoneNumberEdit.setSelection(userName.length());
			}
		}
	}

	/**
	 * 初始化账号提示信息
	 */
	final void showInactiveAccountDialog() {
		// The dialog's modify button is routed to onClick, case immedially_modified_bt.
		View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_inactive_account, null);
		// 立即修改按钮
		Button modifyButton = (Button) dialog.findViewById(R.id.immedially_modified_bt);
		modifyButton.setOnClickListener(this);

		// dialog
		inactiveAccountDialog = new AlertDialog.Builder(this).create();
		inactiveAccountDialog.setView(dialog, 0, 0, 0, 0);
		inactiveAccountDialog.show();
		// Not cancelable, so touches outside do not close it; the back key goes to BackKeyListener
		// instead.
		inactiveAccountDialog.setCancelable(false);

		// listener
		inactiveAccountDialog.setOnKeyListener(new BackKeyListener(this));
	}

	/**
	 * Refreshed from the edit texts at the start of every onClick, and visible to other classes in
	 * the package.
	 */
	String loginUsername;// 帐号
	String password;// 密码
	/**
	 * Passed as the state extra to UpdatePasswordActivity; no shown method of this class assigns
	 * it.
	 */
	int checkedState;// 密码状态


	/**
	 * 登录聊天
	 */
	public void loginToChat(final String currentUsername, final String currentPassword) {
		final String password = "YOUR_CHAT_PASSWORD";
		// The chat login uses currentUsername with a fixed password constant, and its outcome goes
		// to HxLoginCallBack, which is given this activity and the username.
		EMChatManager.getInstance().login(currentUsername, password, new HxLoginCallBack(this, currentUsername));
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Both fields are read before the switch, so every branch, including the dialog buttons,
		// sees the current text.
		loginUsername = phoneNumberEdit.getText().toString();
		password = passwordEdit.getText().toString();
		switch (v.getId()) {
		case R.id.phonenumber_image_prompt1:
			intent = new Intent(this, PromptLoginActivity.class);
			phoneNumber = phoneNumberEdit.getText().toString();
			intent.putExtra("phoneNumber", phoneNumber);
			break;
		case R.id.pwd_image_prompt2:
			intent = new Intent(this, PromptLoginActivity.class);
			intent.putExtra("phoneNumber", loginUsername);
			break;
		// 登录
		case R.id.user_login_bt:
			loginAttempts++;
			// The request is sent only when both username and password are non-empty; otherwise a
			// toast is shown and nothing is sent.
			if (!(StringUtils2.isEmpty(loginUsername) || (password.isEmpty()))) {
				LoadingDialog.showDefault(this);
				if (TextUtils.isEmpty(loginUsername) || TextUtils.isEmpty(password)) {
					Toast.makeText(LoginActivity.this, "帐号或密码不能为空！", Toast.LENGTH_SHORT).show();
					return;
				}

				Map<String, String> params = new HashMap<String, String>();
				params.put("loginUsername", loginUsername);
				params.put("password", password);
				// appType tells the server the client platform through the value of
				// AppTypeEnum.Android.
				params.put("appType", String.valueOf(AppTypeEnum.Android.getValue()));
				// The request is asynchronous; the handler receives the outcome under the fixed
				// message code passed here.
				HttpRequestHelper.request(ApiMethods.USER_LOGIN,
						AppConstants.apiVersion, params, handler, 589825,
						new UserTypeToken2(this));
			} else {
				Toast.makeText(this, "用户名密码不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		// 忘记密码
		case R.id.forgetpwd_txt:
			intent = new Intent(this, RetrievePasswordActviity.class);
			intent.putExtra("phoneNumber", loginUsername);
			break;
		// 立即修改密码
		case R.id.immedially_modified_bt:
			// Saves the typed username, so unregisterConnectionReceiver refills it when this
			// screen is created again.
			dependencies.save("username", loginUsername);
			intent = new Intent(this, UpdatePasswordActivity.class);
			phoneNumber = phoneNumberEdit.getText().toString();
			intent.putExtra("phoneNumber", phoneNumber);
			intent.putExtra("state", checkedState);
			// 修改密码页读取会话用户；账号尚未激活，不算已登录
			sessionManager.setCurrentUser(user);
			dependencies.save("islogin", false);
			// Both the dialog and the loading indicator are closed before leaving for the update
			// page.
			inactiveAccountDialog.dismiss();
			LoadingDialog.dismissLoading();
			break;
		// 取消
		case R.id.login_cancel_bt:
			helpDialog.dismiss();
			break;
		// 立即找回密码
		case R.id.immedially_find_bt:
			intent = new Intent(this, RetrievePasswordActviity.class);
			phoneNumber = phoneNumberEdit.getText().toString();
			intent.putExtra("phoneNumber", phoneNumber);
			helpDialog.dismiss();
			break;
		}
		// Any branch that built an intent starts it. The login screen closes only when the stored
		// islogin flag is true; e.g. the modify branch has just saved it as false, so this screen
		// stays underneath.
		if (intent != null) {
			startActivity(intent);
			if (dependencies.getBoolean("islogin", false)) {
				finish();
			}
		}
	}

	/* Activity Life-Cycle */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// UI元素初始化
		registerConnectionReceiver();
		unregisterConnectionReceiver();
	}

	private ImageView phoneNumberIcon;// 手机号图标
	private ImageView passwordIcon;// 密码图标
	private LinearLayout backgroundLayout;// 背景图
	private TextView usernamePasswordTip;// 用户名密码提示

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and never reaches super.onKeyDown. It only dismisses the
		// inactive-account dialog, if one was created, and hides the keyboard.
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (null != inactiveAccountDialog) {
				inactiveAccountDialog.dismiss();
			}
			hideSoftInput(this);
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}
