/*
 * Edits the user's personal signature in a text field, prefilled from the "signature" Intent
 * extra, with cancel and save buttons in the header. Save checks the text against the same
 * allowed-character pattern as the nickname screen. It then sends an updateSignature request with
 * the user id and the text. A blank entry is replaced by a fixed sentence and sent with a
 * different token object. Responses go to the SignatureHandler field, which is bound to this
 * activity.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 修改个性签名
 */
public class ActivitySignature extends SubFragmentActivity implements View.OnClickListener {
    private EditText signatureEdit;
    private String originalSignature;
    /**
     * Text sent by the latest save, including the fixed sentence when the field was blank.
     */
    String signature;

    /**
     * 请求签名
     */
    private Handler handler = new SignatureHandler(this);

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.base_header_left_btn) {
            this.finish();
        } else if (id == R.id.base_header_right_btn) {
            // 提交更改
            signature = signatureEdit.getText().toString();
            // Same pattern as the nickname screen; for example, "加油!" fails because of the ASCII
            // exclamation mark.
            Boolean isSignature = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z\\(\\)\\（\\）\\d\\\\]+$").matcher(signature)
                    .matches();
            // 判断是否含有非法字符：字符串只含中文，英文和数字，不包含特殊字符
            if (StringUtils2.isNotBlank(signature)) {
                // Only non-blank text reaches this check. Failing text shows a toast and sends
                // nothing.
                if (isSignature) {
                    LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId", sessionManager.getCurrentUser().getUserId());
                    map.put("signature", signature);
                    // The result arrives asynchronously on handler with request code 589862.
                    HttpRequestHelper.request(ApiMethods.updateSignature, AppConstants.apiVersion, map, handler,
                            589862, new SignatureUserTypeToken(this));
                } else {
                    Toast.makeText(this, "不能输入非法的字符！", Toast.LENGTH_LONG).show();
                }
            } else {
                // Blank or whitespace-only input skips the pattern check and is replaced by the
                // fixed sentence below.
                LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));

                signature = "好懒哟，什么都没有写呢!";

                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", sessionManager.getCurrentUser().getUserId());
                map.put("signature", signature);
                // Same endpoint and request code as the branch above, but with a
                // SignatureUserTypeToken2 instead of a SignatureUserTypeToken.
                HttpRequestHelper.request(ApiMethods.updateSignature, AppConstants.apiVersion, map, handler,
                        589862, new SignatureUserTypeToken2(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_xml);
        setTitleText("个性签名");
        setHeaderVisibility(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        headerLeftButton.setOnClickListener(this);
        headerLeftButton.setText("取消");
        rightButton.setOnClickListener(this);
        rightButton.setText("保存");
        signatureEdit = (EditText) findViewById(R.id.signature_et);
        Intent intent = getIntent();
        originalSignature = intent.getStringExtra("signature");
        // An absent or blank extra leaves the field empty.
        if (!StringUtils2.isBlank(originalSignature)) {
            signatureEdit.setText(originalSignature);
        }
    }
}
