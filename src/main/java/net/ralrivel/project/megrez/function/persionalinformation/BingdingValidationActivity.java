/*
 * Final step of phone binding: shows the number passed in the launching Intent and lets the user
 * submit the received code or ask for a new one. onCreate reads the number, finds and fills the
 * views, and starts a one-second countdown driven by a Timer, CountdownTask and CountdownHandler.
 * Submitting sends CHECK_VERIFY_CODE to ModifyPhoneHandler. Resending increments a stored request
 * counter and sends SEND_VERIFY_CODE to SendCodeHandler. showTimeoutDialog shows a non-cancelable
 * dialog whose button is routed back to onClick, and the back key dismisses any such dialog and
 * finishes the screen.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.app.AlertDialog;
import android.content.Intent;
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
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 验证码界面
 */
public class BingdingValidationActivity extends SubFragmentActivity {
    
    private TextView      phoneNumberText;                                                             // 显示手机号码
    private EditText      verifyCodeEdit;                                                              // 验证码
    TextView                verifyButton;
    ImageView              clearImage;                                                                  // 清除验证码
    private Button        nextButton;                                                                  // 下一步按钮
    TextView                getAgainText;                                                                // 重新获取验证码
    int                     countdown;
    /**
     * Replaced on every startCountdown call; its task runs on the Timer's own background thread,
     * not the main thread.
     */
    Timer                timer;                                                                       //计时器
    String                phoneNumber;                                                                 // 手机号码
    TextView               validationInfoText;
    private TextView        contentText;                                                                 // 验证码提示文字
    /**
     * Stays null until showTimeoutDialog first runs, which is why onKeyDown checks it before
     * dismissing.
     */
    private AlertDialog   overTimeDialog;                                                              //超时弹窗
    private AlertDialog.Builder dialogBuilder = null;                                                  //超时弹窗创建者
    LoadingDialog     loadingDialog;
    /**
     * Gets replies to resend requests, which use request code 0x90039.
     */
    private Handler sendCodeHandler = new SendCodeHandler(this);                                                      // 点击获取验证码接口Handler
    Handler resendHandler = new VerifyCodeHandler(this);
    /**
     * Gets replies to the code check, which uses request code 0x90014.
     */
    private Handler verifyHandler = new ModifyPhoneHandler(this);                                             //判断验证码正确与否的Handler

    private void initViews() {
        phoneNumberText = (TextView) findViewById(R.id.bingding_phone_number_txt);
        verifyCodeEdit = (EditText) findViewById(R.id.bingding_validation_edittext_txt);
        verifyButton = (TextView) findViewById(R.id.bingding_validation_txt);
        // setOnClickListener(this) compiles because SubFragmentActivity supplies onClick(View),
        // which this class overrides below.
        verifyButton.setOnClickListener(this);
        clearImage = (ImageView) findViewById(R.id.bingding_retrieve_two_cancel_edittext_validation_imbt1);
        clearImage.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.bingding_the_next_two_step_bt);
        nextButton.setOnClickListener(this);
        getAgainText = (TextView) findViewById(R.id.bingding_get_the_password_again_btn);
        getAgainText.setOnClickListener(this);
        validationInfoText = (TextView) findViewById(R.id.bingding_validation_info_txt);
        contentText = (TextView) findViewById(R.id.binding_phone_content_txt);
    }

    /**
     * 安排控件属性
     */
    private void fillViews() {
        // phoneNumber comes from the Intent and is null if the extra is missing, in which case the
        // TextView shows empty text.
        phoneNumberText.setText(phoneNumber);
        // Needs verifyCodeEdit to be found already, so fillViews must run after initViews.
        verifyCodeEdit.setOnFocusChangeListener(new ValidationFocusListener(this));
        // 设置不同颜色的文字
        contentText.setText(Html.fromHtml("<font color='#000000'>我们已经将</font><font color='#2A95F9'>验证码</font><font color='#000000'>发送到了此手机号码"));
    }

    /**
     * 显示超时弹窗
     */
    final void showTimeoutDialog() {
        if (0 == 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_over_time, null);
            Button hasAccountBtn = (Button) view.findViewById(R.id.dialog_inactive_account);
            // The dialog's button is handled by this activity's onClick, in the
            // dialog_inactive_account case.
            hasAccountBtn.setOnClickListener(this);
            // A fresh builder and dialog are created on every call, replacing the previous
            // references.
            dialogBuilder = new AlertDialog.Builder(this);
            overTimeDialog = dialogBuilder.create();
            // Zero spacing lets the inflated layout fill the dialog's content area.
            overTimeDialog.setView(view, 0, 0, 0, 0);
            overTimeDialog.show();
            // Back presses and outside touches do not close the dialog; onClick dismisses it when
            // its button is tapped.
            overTimeDialog.setCancelable(false);// 不可取消弹窗
        }
    }

    /**
     * 启动每秒一次的倒计时
     */
    final void startCountdown() {
        // CountdownTask receives both the activity and this handler; the task itself runs off the
        // main thread.
        CountdownHandler handler = new CountdownHandler(this);
        timer = new Timer();
        // Delay 0 and period 1000 ms: the first tick runs at once, then about once a second, for
        // example at 0, 1000 and 2000 ms.
        timer.schedule(new CountdownTask(this, handler), 0, 1000);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Ids with no case here, such as verifyButton's, pass through the switch with no action
        // beyond super.onClick.
        switch (view.getId()) {
            case R.id.bingding_retrieve_two_cancel_edittext_validation_imbt1: {// 清除验证码
                 verifyCodeEdit.setText("");
            }
                break;
            case R.id.bingding_the_next_two_step_bt: {// 点击下一步，判断验证码是否正确
                if (verifyCodeEdit.getText().toString() == null || verifyCodeEdit.getText().toString().isEmpty()) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog = new LoadingDialog(this, getString(R.string.common_loading_dialog));
                    loadingDialog.show();
                    // The mobile and userId keys are added only when their values are non-null, so
                    // a missing Intent extra sends no mobile key.
                    Map<String, String> params = new HashMap<String, String>();
                    if (verifyCodeEdit.getText().toString() != null) {
                        params.put("verifyCode", verifyCodeEdit.getText().toString());
                    }
                    if (phoneNumber != null) {
                        params.put("mobile", phoneNumber);
                    }
                    if (UserSession.getInstance().getCurrentUser().getUserId() != null) {
                        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
                    }
                    // Request code 0x90014 with result type ConfirmCodeEntity; the reply goes to
                    // verifyHandler.
                    HttpRequestHelper.request(ApiMethods.CHECK_VERIFY_CODE, AppConstants.apiVersion, params, verifyHandler, 0x90014, ConfirmCodeEntity.class);
                }
            }
                break;
            case R.id.bingding_get_the_password_again_btn:// 重新获取验证码
            {
                // With nothing stored, getInt returns 0 and 1 is saved; a stored 2 becomes 3. The
                // counter is incremented before the request, so failed resends are counted too.
                dependencies.save("validationState", dependencies.getInt("validationState", 0) + 1);// 验证码申请次数
                loadingDialog = new LoadingDialog(this, getString(R.string.common_loading_dialog));
                loadingDialog.show();
                Map<String, String> params = new HashMap<String, String>();
                if (UserSession.getInstance().getCurrentUser().getUserId() != null) {
                    params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
                }
                // Unlike submit, mobile is put here even when null, which HashMap allows.
                params.put("mobile", phoneNumber);
                // Uses the same request code 0x90039 as the phone screen, but the reply goes to
                // sendCodeHandler.
                HttpRequestHelper.request(ApiMethods.SEND_VERIFY_CODE, AppConstants.apiVersion, params, sendCodeHandler, 0x90039, ConfirmCodeEntity.class);
            }
                break;
            case R.id.dialog_inactive_account: {// 弹窗被点击
                // Only reachable after showTimeoutDialog has wired this button, so overTimeDialog
                // is already set.
                overTimeDialog.dismiss();// 点击弹窗，弹窗隐藏
            }
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_validation);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                View.GONE);
        setTitleText("绑定手机号");

        Intent intent = getIntent();
        // 获得手机号
        phoneNumber = intent.getStringExtra("phoneNumber");
        initViews();
        // Must follow initViews, which finds the views filled here, and the phoneNumber read just
        // above.
        fillViews();
        // Runs on every onCreate, including when a configuration change recreates the activity.
        startCountdown();
    }

    /**
     * onKeyDown 设置返回按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean value;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {// 如果为返回键
                // The dialog exists only after showTimeoutDialog has run.
                if (null != overTimeDialog) {
                    overTimeDialog.dismiss();// 隐藏弹窗
                }
                // Back finishes the screen directly and returns true, so the superclass's back
                // handling is skipped.
                finish();
                value = true;
            }
                break;
            default:
                // Every other key gets the superclass's default handling.
                value = super.onKeyDown(keyCode, event);
        }
        return value;
    }
}
