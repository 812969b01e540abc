/*
 * Last step: the user enters and confirms a new password for the number passed as phoneNumberNext,
 * and the finish button sends a reset request whose reply ResetPasswordHandler handles. The focus
 * listeners show the two clear buttons, which are package-private so those listeners can reach
 * them. The finish checks run in a fixed order, and the first one that fails shows a toast and
 * stops the click.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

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
import net.ralrivel.project.megrez.entity.UserUpdateMessageEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class RetrievePasswordNextTwoActivity extends SubFragmentActivity implements View.OnClickListener {
	/** 新密码输入框 **/
	private EditText newPasswordEdit;
	/** 验证新密码输入框 **/
	private EditText confirmPasswordEdit;
	/** 完成按钮 **/
	private Button finishButton;
	/**新密码清除按钮**/
	ImageView clearNewPasswordButton;
	/** 确认密码清除按钮 **/
	ImageView clearConfirmButton;
	/** 加载中提示条    **/
	LoadingDialog loadingDialog;
	/** 获取的手机号码   **/
	String phoneNumber;
	
	/**重置密码结果处理**/
	private Handler resetHandler=new ResetPasswordHandler(this);
	
	/**
	 * 控件绑定与监听注册
	 */
	private void initViews() {
		newPasswordEdit = (EditText) findViewById(R.id.enter_a_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.retrieve_three_validation_edittext_txt);
		finishButton = (Button) findViewById(R.id.retrieve_finish_bt);
		finishButton.setOnClickListener(this);
		clearNewPasswordButton = (ImageView) findViewById(R.id.retrieve_three_cancel_edittext_imbt);
		clearNewPasswordButton.setOnClickListener(this);
		clearConfirmButton = (ImageView) findViewById(R.id.enter_a_new_password_again_imb);
		clearConfirmButton.setOnClickListener(this);
	}

	/**
	 *
	 * 布局摆放
	 *
	 */
	private void initFocusListeners() {
		newPasswordEdit.setOnFocusChangeListener(new NewPasswordFocusListener(this));
		confirmPasswordEdit.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		// 密码
		String newPasswordText;
		//确认密码
		String confirmPasswordText;
		// Both password strings are read only in the finish case; the clear-button cases just
		// empty their field.
		switch (view.getId()) {
		case R.id.retrieve_three_cancel_edittext_imbt:
			newPasswordEdit.setText("");
			break;
		case R.id.enter_a_new_password_again_imb:
			confirmPasswordEdit.setText("");
			break;
		case R.id.retrieve_finish_bt:
			newPasswordText = newPasswordEdit.getText().toString();
			confirmPasswordText = confirmPasswordEdit.getText().toString();
			// 新密码输入框的非字母字符判断
			Pattern passPattern = Pattern.compile("^[0-9A-Za-z]{6,20}$");
			Matcher passMatcher = passPattern.matcher(newPasswordText);
			// Needs 6 to 20 ASCII letters or digits and nothing else: abc123 passes, while abc12
			// (five characters) and abc_123 (underscore) fail.
			boolean pwdMatch = passMatcher.matches();
			if (!Boolean.valueOf(pwdMatch)) {
				Toast.makeText(this, "请输入6-20位字母或数字", Toast.LENGTH_SHORT).show();
				break;
			}
			// Refuses a password equal to the phone number from its sixth character on. For
			// 13812345678, substring(5) is 345678, so that password gets a toast and the click
			// stops.
			if (phoneNumber.substring(5).equals(newPasswordText)) {
				Toast.makeText(this, "请修改密码！！！", Toast.LENGTH_SHORT).show();
				break;
			}

			// 判断新密码与确认密码是否为空
			if (StringUtils2.isEmpty(newPasswordText) && StringUtils2.isEmpty(confirmPasswordText)) {
				Toast.makeText(this, "还没设置验证码~", Toast.LENGTH_SHORT).show();
				break;
			}
			// 验证两处密码是否一致
			if (newPasswordText.equals(confirmPasswordText) == false) {
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
				break;
			} else {
				//存在异步操作，等待提示信息
				loadingDialog=new LoadingDialog(this, getString(R.string.common_loading_dialog));
				// ResetPasswordHandler dismisses this when the reply tagged 589857 arrives.
				loadingDialog.show();
				Map<String, String> map=new HashMap<String, String>();
				//手机号码
				map.put("mobile", phoneNumber);
				//新建密码
				map.put("password",newPasswordText);
				//网络请求，重置密码
				HttpRequestHelper.request(ApiMethods.resetPassword, AppConstants.apiVersion, map, 
						resetHandler, 589857, UserUpdateMessageEntity.class);
			}
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_retrieve_password_next_two);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText("找回密码");
		//获取上一页中传过来的手机号码
		phoneNumber = this.getIntent().getStringExtra("phoneNumberNext");
		// initViews must run first, because initFocusListeners attaches listeners to the fields it
		// looks up.
		initViews();
		initFocusListeners();
	}
	
}
