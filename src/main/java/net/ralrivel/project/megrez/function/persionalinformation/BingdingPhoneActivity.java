/*
 * Second step of phone binding: the user enters a mobile number, which is checked locally to be
 * exactly 11 digits. A valid number is then sent to SEND_VERIFY_CODE together with the user id
 * when one is known. The reply goes to BindPhoneCodeHandler, which is built with this activity.
 * The clear button empties the field, and a PhoneFocusListener is attached to the field in
 * onCreate after the views are found.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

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
import net.ralrivel.project.megrez.entity.ConfirmCodeEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 绑定手机号 输入手机号
 */
public class BingdingPhoneActivity extends SubFragmentActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private Button   nextButton;
    ImageView clearImage;                                                                      // 清除手机号
    /**
     * Refreshed from the field on every click, before the switch runs.
     */
    String           phone;
    LoadingDialog    loadingDialog;
    private Handler handler   = new BindPhoneCodeHandler(this);                                      // 发送验证码请求的Handler
    Handler errorHandler = new BindingPhoneHandler(this);

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.bingding_phone_edittext_txt);
        clearImage = (ImageView) findViewById(R.id.cancel_edittext_imbt);
        clearImage.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.bingding_the_next_one_step_bt);
        nextButton.setOnClickListener(this);
    }

    private void initFocusListener() {
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Read on every click, including the clear button, so after a clear, phone still holds the
        // text as it was before clearing.
        phone = phoneEdit.getText().toString();
        switch (view.getId()) {
            case R.id.cancel_edittext_imbt: {// 清除手机号
                phoneEdit.setText("");
            }
                break;
            case R.id.bingding_the_next_one_step_bt: {// 下一步 发送验证码
                // matches() tests the whole string: "12345678901" (11 digits) passes, while 10 or
                // 12 digits, spaces or a leading + fail.
                Pattern pattern = Pattern.compile("\\d{11}");
                Matcher matcher = pattern.matcher(phone);
                if (!matcher.matches()) {
                    Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
                } else {
                    // A new dialog is created for each valid attempt and stays open while the
                    // request runs.
                    loadingDialog = new LoadingDialog(this, getString(R.string.common_loading_dialog));
                    loadingDialog.show();
                    Map<String, String> params = new HashMap<String, String>();
                    // userId is sent only when known; otherwise the request carries just the
                    // mobile number.
                    if (UserSession.getInstance().getCurrentUser().getUserId() != null) {
                        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
                    }
                    params.put("mobile", phone);
                    // The result of request 0x90039 is delivered to handler.
                    HttpRequestHelper.request(ApiMethods.SEND_VERIFY_CODE, AppConstants.apiVersion, params, handler, 0x90039, ConfirmCodeEntity.class);
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                View.GONE);
        // Must come before initViews so that the lookups find this layout's views.
        setContentView(R.layout.activity_binding_phone);
        setTitleText("绑定手机号");
        initViews();
        initFocusListener();
    }

}
