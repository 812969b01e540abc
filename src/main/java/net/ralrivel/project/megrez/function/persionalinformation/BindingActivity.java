/*
 * First step of phone binding: the user enters the current password, and a server request checks
 * it before the flow continues. onCreate inflates the layout, finds the views and attaches the
 * focus listener. The next button rejects empty input, shows a loading dialog and sends
 * CHECK_PASSWORD, whose result goes to PasswordCheckHandler. The dialog is shown here but is not
 * dismissed in this class.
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

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.PasswordRightEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 输入旧密码
 */
public class BindingActivity extends SubFragmentActivity implements View.OnClickListener {

    private EditText  oldPwdEdit;
    private Button    nextButton;
    /**
     * Holds the last value submitted with the next button.
     */
    private String    oldPassword;                                                                      //用户输入的密码
    ImageView         clearImage;
    LoadingDialog     loadingDialog;
    /**
     * Built when the activity is constructed, before onCreate, and given the activity so that
     * results can act on this screen.
     */
    private Handler handler = new PasswordCheckHandler(this);                                     // 绑定手机号判断旧密码

    private void initViews() {
        oldPwdEdit = (EditText) findViewById(R.id.bingding_old_pwd_et);
        clearImage = (ImageView) findViewById(R.id.bingding_cancel_edittext_imbt);
        clearImage.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.bingding_next_step_old_pwd_bt);
        nextButton.setOnClickListener(this);
    }

    private void initFocusListener() {
        oldPwdEdit.setOnFocusChangeListener(new FocusVisibilityListener(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bingding_cancel_edittext_imbt: {// 删除密码
                oldPwdEdit.setText("");
            }
                break;
            case R.id.bingding_next_step_old_pwd_bt: {// 下一步 校验旧密码
                oldPassword = oldPwdEdit.getText().toString();
                // getText().toString() yields "" for an empty field, so isEmpty is the check that
                // actually blocks the request.
                if (oldPassword == null || oldPassword.isEmpty()) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Each attempt creates a new dialog and replaces the field's previous
                    // reference.
                    loadingDialog = new LoadingDialog(this, getString(R.string.common_loading_dialog));
                    loadingDialog.show();
                    Map<String, String> params = new HashMap<String, String>();
                    // Assumes a logged-in user, so getCurrentUser() must return non-null here.
                    params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
                    params.put("password", oldPassword);
                    // Request code 0x90013 identifies this result to the handler, and the response
                    // is parsed as PasswordRightEntity.
                    HttpRequestHelper.request(ApiMethods.CHECK_PASSWORD, AppConstants.apiVersion, params, handler, 0x90013, PasswordRightEntity.class);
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
        // Must come before initViews, because findViewById only finds views after the layout has
        // been set.
        setContentView(R.layout.activity_binding);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                View.GONE);
        setTitleText("绑定手机号");
        // Views must be looked up first, because initFocusListener attaches a listener to oldPwdEdit.
        initViews();
        initFocusListener();
    }
}
