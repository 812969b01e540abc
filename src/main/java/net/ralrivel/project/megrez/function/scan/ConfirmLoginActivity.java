/*
 * Screen shown after a successful QR scan that asks the user to confirm a login. ScanHandler
 * starts it with a uuid extra. Tapping confirm sends that uuid and the current user name to the
 * confirmScanLogin API and leaves the reply to ConfirmLoginHandler. Cancel or the header close
 * button just finish the screen.
 */
package net.ralrivel.project.megrez.function.scan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;

/**
 * 本类描述：确认登录
 */

public class ConfirmLoginActivity extends SubFragmentActivity {

    @BindView(R.id.confirm_login_tip) TextView mConfirmLoginTip;            //登录提示信息
    @BindView(R.id.confirm_login_btn) Button mConfirmLoginBtn;              //确认登录按钮
    @BindView(R.id.cancel_btn) Button mCancelBtn;                           //取消登录按钮

    @Override
    @OnClick({R.id.confirm_login_btn, R.id.cancel_btn, R.id.base_header_left_btn}) public
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_login_btn:
                Map<String, String> scanParams = new HashMap<>();
                // The uuid comes from the extra that ScanHandler put when starting this screen.
                scanParams.put("uuid", getIntent().getStringExtra("uuid"));
                scanParams.put("userName", sessionManager.getCurrentUser().getUsername());
                // Tag 589974 is the value ConfirmLoginHandler switches on, so the two must stay
                // equal; UserTypeToken gives User as the response type.
                HttpRequestHelper.request(ApiMethods.confirmScanLogin, AppConstants.apiVersion,
                        scanParams, confirmHandler, 589974, new UserTypeToken(this));
                finish();
                break;
            case R.id.cancel_btn:
            case R.id.base_header_left_btn:
                finish();
                break;
        }
    }

    /**
     * Created at construction, so it exists before any click can use it.
     */
    private Handler confirmHandler = new ConfirmLoginHandler(this);

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("登录确认");
        headerLeftButton.setText("关闭");
        headerLeftButton.setOnClickListener(this);
        setHeaderVisibility(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        setContentView(R.layout.activity_confirm_login);
        // Binding follows setContentView because it looks up views in the inflated layout.
        ButterKnife.bind(this);
    }
}
