/*
 * First step of password recovery: the user enters an 11-digit phone number, and three requests
 * run in a chain through handlers held by this activity. onClick sends the number check to
 * CheckPhoneHandler. That handler requests a verification code, whose reply reaches
 * SendCodeHandler. SendCodeHandler requests the send count, whose reply reaches
 * CountResultHandler, and that handler opens RetrievePasswordNextActivity. The handlers read
 * mobile and loadingDialog from here, so onClick sets both before the first request.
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
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 忘记密码一步
 * 
 */
public class RetrievePasswordActviity extends SubFragmentActivity implements View.OnClickListener{
	/** 手机号码输入框  **/
	private  EditText phoneEditText;
	/** 下一步按钮      **/
	private  Button nextButton;
	/** 号码清除按钮    **/
	ImageView clearButton;
	/** 传入的手机号码   **/
	private  String phoneNumber;
	/** 加载中提示条    **/
	LoadingDialog loadingDialog;
	/** 获取的手机号码   **/
	String mobile;
	
	/**
	 * Created as field initialisers while the activity is constructed, so they are bound to the
	 * looper of that thread. The package-private handlers are reached from the handlers earlier in
	 * the chain.
	 */
	private Handler checkPhoneHandler=new CheckPhoneHandler(this);

	Handler sendCodeHandler=new SendCodeHandler(this);
	
	Handler countResultHandler=new CountResultHandler(this);
	
	/**
	 * 控件绑定与监听注册
	 */
	private void initViews() {
		phoneEditText = (EditText) findViewById(R.id.phone_edittext_txt);
		clearButton=(ImageView)findViewById(R.id.cancel_edittext_imbt);
		clearButton.setOnClickListener(this);
		nextButton=(Button)findViewById(R.id.the_next_one_step_bt);
		nextButton.setOnClickListener(this);
		
	}
	/**
	 * 
	 * 布局摆放
	 * 
	 */
	private void showPhoneNumber() {
		// An absent or empty phoneNumber extra leaves the field blank with a hint; any other value
		// prefills the field.
		if(StringUtils2.isEmpty(phoneNumber)){
			phoneEditText.setHint("您的手机号");
		}else{
			phoneEditText.setText(phoneNumber);
		}
		phoneEditText.setOnFocusChangeListener(new PhoneFocusListener(this));
		
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId()){
		case R.id.cancel_edittext_imbt:
			phoneEditText.setText("");
			break;
		case R.id.the_next_one_step_bt:
			//手机号码的获取
			mobile=phoneEditText.getText().toString();
			//手机号码的验证
			Pattern pattern = Pattern.compile("\\d{11}");
			// matches() requires the whole text to be exactly 11 digits, so a 10-digit entry such
			// as 1381234567, or a number containing spaces, is rejected.
			Matcher matcher = pattern.matcher(mobile);
			if(!matcher.matches()){
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				break;
			}
			//存在异步操作，等待提示信息
			loadingDialog=new LoadingDialog(this, getString(R.string.common_loading_dialog));
			// Shown before the request; each handler in the chain calls dismiss on it when its
			// reply arrives, which relies on it having been set here.
			loadingDialog.show();
			//网络请求
			Map<String, String> map=new HashMap<String, String>();
			map.put("mobile",mobile);
			// Tag 589858 is the only one CheckPhoneHandler's switch reacts to.
			HttpRequestHelper.request(ApiMethods.checkMobile,AppConstants.apiVersion, map,
					checkPhoneHandler, 589858, CommonEntity.class);
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_retrieve_password);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,View.GONE);
		setTitleText("找回密码");
		
		// Read before showPhoneNumber, which uses it to decide between a hint and a prefilled
		// number.
		phoneNumber=this.getIntent().getStringExtra("phoneNumber");
		initViews();
		showPhoneNumber();
	}

	
}
