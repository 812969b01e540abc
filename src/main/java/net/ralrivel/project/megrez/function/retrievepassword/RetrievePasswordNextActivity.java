/*
 * Second step: shows the number passed as phoneNumberNext, runs a 60-second countdown before a
 * resend is offered, and checks the entered verification code. The next button sends the code to
 * VerifyHandler, which opens RetrievePasswordNextTwoActivity. The resend link appears once the
 * countdown ends and resends through ResendHandler. ResendHandler then fetches the send count for
 * CountdownStartHandler, which calls startCountdown again. CountdownTask posts ticks to
 * CountdownHandler, which updates the views and cancels countdownTimer after the last tick.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.ConfirmCodeEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 忘记密码二步
 * 
 */
public class RetrievePasswordNextActivity extends SubFragmentActivity implements
		View.OnClickListener {
	/** 手机号码             **/
	private TextView phoneNumberText;
	/** 验证码输入框         **/
	private EditText codeEditText;
	/** 验证码清除按钮       **/
	ImageView clearCodeButton;
	/** 下一步     **/
	private Button nextButton;
	/** 重新获取验证码按钮         **/
	TextView resendText;
	/** 验证码提醒文字  **/
	private TextView validationContentText;
	/** 加载中提示条         **/
	LoadingDialog loadingDialog;
	/** 识别码提醒文字        **/
	TextView validationInfoText;
	/** countdown           **/
	TextView countdownText;
	/** 倒计时       **/
	Timer countdownTimer;
	/**申请发送验证码次数   **/
	int sentCount;
	/** 超时提示框       **/
	private AlertDialog overTimeDialog;

	private Handler resendHandler = new ResendHandler(this);

	private Handler verifyHandler = new VerifyHandler(this);

	/**
	 * Package-private because ResendHandler names it as the target of the send-count reply.
	 */
	Handler countHandler = new CountdownStartHandler(this);
	
	/** 获取的手机号码   **/
	String phoneNumber;

	/**
	 * 控件绑定与监听注册
	 */
	private void initViews() {
		phoneNumberText = (TextView) findViewById(R.id.phone_number_txt);
		codeEditText = (EditText) findViewById(R.id.validation_edittext_txt);
		countdownText = (TextView) findViewById(R.id.validation_txt);
		countdownText.setOnClickListener(this);
		clearCodeButton = (ImageView) findViewById(R.id.retrieve_two_cancel_edittext_validation_imbt1);
		clearCodeButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.the_next_two_step_bt);
		nextButton.setOnClickListener(this);
		resendText = (TextView) findViewById(R.id.get_the_password_again_btn);
		resendText.setOnClickListener(this);
		validationInfoText = (TextView) findViewById(R.id.validation_info_txt);
		validationContentText=(TextView)findViewById(R.id.validation_content_txt);
	}

	/**
	 * 
	 * 布局摆放
	 * 
	 */
	private void fillViews() {
		phoneNumberText.setText(phoneNumber);
		// The later setText call replaces this text, so what is displayed is the Spanned built
		// below.
		validationContentText.setText("我们已将"+ Html.fromHtml("<font color=\"#2A95F9\">验证码</font>")+"发送到了此手机号码");
		codeEditText.setOnFocusChangeListener(new CodeFocusListener(this));
		// Builds a single Spanned with black and blue font spans, so only the middle word is
		// coloured.
		validationContentText.setText(Html.fromHtml("<font color='#000000'>"
				+ "我们已经将" + "</font>"
				+ "<font color='#2A95F9'>" + "验证码" + "</font>"
				+ "<font color='#000000'>" + "发送到了此手机号码"));
	}

	/**
	 * 显示超时提示框
	 */
	final void showTimeoutDialog() {
		// Inflated with a null parent, so the root view gets no layout params from a container.
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_over_time, null);
		Button inactiveAccount = (Button) view
				.findViewById(R.id.dialog_inactive_account);
		// The button's click comes back to this activity's onClick, where the
		// dialog_inactive_account case dismisses overTimeDialog.
		inactiveAccount.setOnClickListener(this);
		overTimeDialog = new AlertDialog.Builder(this).create();
		overTimeDialog.setView(view, 0, 0, 0, 0);
		overTimeDialog.show();
		// Not cancelable, so the back key and outside touches do not close it; the inflated
		// button's click is what dismisses it.
		overTimeDialog.setCancelable(false);
	}
	
	/**
	 * 设置倒计时器
	 */
	final void startCountdown(){
		// Created on the calling thread: onCreate and CountdownStartHandler both run on the main
		// thread, so the ticks update views there.
		CountdownHandler countdownHander=new CountdownHandler(this);
		countdownTimer = new Timer();
		// No initial delay and a 1000 ms period: 59 shows at once, and -1 arrives about 60 seconds
		// later, when CountdownHandler cancels this Timer.
		countdownTimer.schedule(new CountdownTask(this, countdownHander), 0, 1000);
	}
	
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.retrieve_two_cancel_edittext_validation_imbt1:
			codeEditText.setText("");
			break;
		case R.id.dialog_inactive_account:
			// Reached from the timeout dialog's button, so showTimeoutDialog has already assigned
			// overTimeDialog.
			overTimeDialog.dismiss();
			break;
		case R.id.the_next_two_step_bt:
			//验证码是否输入判断
			if(StringUtils2.isEmpty(codeEditText.getText())){
				Toast.makeText(this, "请输入验证码!!!", Toast.LENGTH_SHORT).show();
				break;
			}
			//存在异步操作，等待提示信息
			loadingDialog=new LoadingDialog(this, getString(R.string.common_loading_dialog));
			// VerifyHandler dismisses this dialog when the reply tagged 589841 arrives.
			loadingDialog.show();
			Map<String, String> map=new HashMap<String, String>();
			//手机号码
			map.put("mobile", phoneNumber);
			//验证码
			map.put("verifyCode", codeEditText.getText().toString());
			//网络请求，验证码验证
			HttpRequestHelper.request(ApiMethods.checkVerifyCode, AppConstants.apiVersion, map,
					verifyHandler,
					589841,
					ConfirmCodeEntity.class);
			break;
		case R.id.get_the_password_again_btn:
			//存在异步操作，等待提示信息
			loadingDialog=new LoadingDialog(this, getString(R.string.common_loading_dialog));
			loadingDialog.show();
			//网络请求处理
			Map<String, String> map2=new HashMap<String, String>();
			//手机号码
			map2.put("mobile", phoneNumber);
			// Same request and tag as the first send in RetrievePasswordActviity, but here the
			// reply goes to ResendHandler.
			HttpRequestHelper.request(ApiMethods.sendVerifyCode, AppConstants.apiVersion, map2,
					resendHandler, 589845,ConfirmCodeEntity.class);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_retrieve_password_next);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
				View.GONE, View.GONE);
		setTitleText("找回密码");
		//获取上一页中传过来的手机号码
		phoneNumber=this.getIntent().getStringExtra("phoneNumberNext");
		// phoneNumber is read first because fillViews displays it and the click handlers send it.
		initViews();
		fillViews();
		// Starts the countdown at once, since the previous step has already sent a code.
		startCountdown();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the timeout dialog is showing, back only closes it and returns false. Otherwise
		// the activity calls finish before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (overTimeDialog != null && overTimeDialog.isShowing()) {
				overTimeDialog.dismiss();
				return false;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
