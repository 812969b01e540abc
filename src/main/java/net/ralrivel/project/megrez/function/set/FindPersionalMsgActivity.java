/*
 * Lets the user choose who can see one privacy item: all users (1), study mates (2) or only the
 * user (3). The caller passes the setting's key and current state in the intent, and onCreate
 * shows a check image for that state. Each tap on an option moves the check, shows a loading
 * dialog and sends key=state with the user id to updatePrivacySetting, with privacyHandler as the
 * reply target. Pressing back returns the last tapped state and the key to the caller as a result.
 */
package net.ralrivel.project.megrez.function.set;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.SettingEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

public class FindPersionalMsgActivity extends SubFragmentActivity implements View.OnClickListener {

    /**
     * Replaced by a new dialog on every option tap.
     */
    LoadingDialog loadingDialog;                   //加载中对话框
    private TextView allCanSeeTxt;                 //所有人可见
    private TextView studyupCanSeeTxt;             //学友可见
    private TextView onlyMeCanSeeTxt;              //仅自己可见
    private ImageView allCanSeeImg;                //所有人可见图标
    private ImageView studyupCanSeeImg;            //学友可见图标
    private ImageView onlyMeCanSeeImg;            //仅自己可见图标
    SettingEntity settingEntity;
    /**
     * State of the last tapped option. It stays 0 until a tap, so backing out without choosing
     * returns state 0.
     */
    private int selectedState;
    /**
     * State passed in by the caller and used only to draw the first check mark; defaults to 1 when
     * the extra is missing.
     */
    private int initialState;
    /**
     * Sent as the parameter name in the update request, so the server field it changes depends on
     * the caller.
     */
    private String key;                            //传递过来的设置项键名
    /**
     * Passed to every update request as the reply target.
     */
    private Handler privacyHandler = new FindPersonalMsgHandler(this);

    /**
     * 方法描述：注册控件OnClick监听器
     */

    private void initViews() {
        // Every view is looked up here, so this must run after setContentView and before
        // showInitialState.
        allCanSeeTxt = (TextView) findViewById(R.id.privacy_all_can_see_txt);
        allCanSeeTxt.setOnClickListener(this);
        studyupCanSeeTxt = (TextView) findViewById(R.id.privacy_studyup_can_see_txt);
        studyupCanSeeTxt.setOnClickListener(this);
        onlyMeCanSeeTxt = (TextView) findViewById(R.id.privacy_only_me_can_see_txt);
        onlyMeCanSeeTxt.setOnClickListener(this);
        allCanSeeImg = (ImageView) findViewById(R.id.privacy_all_can_see_img);
        studyupCanSeeImg = (ImageView) findViewById(R.id.privacy_studyup_can_see_img);
        onlyMeCanSeeImg = (ImageView) findViewById(R.id.privacy_only_me_can_see_img);
    }

    /**
     * Exactly one of the three check images is made visible; a state outside 1 to 3 leaves them as
     * the layout defines.
     */
    private void showInitialState() {
        if (initialState == 1) {
            allCanSeeImg.setVisibility(View.VISIBLE);
            studyupCanSeeImg.setVisibility(View.GONE);
            onlyMeCanSeeImg.setVisibility(View.GONE);
        } else if (initialState == 2) {
            allCanSeeImg.setVisibility(View.GONE);
            studyupCanSeeImg.setVisibility(View.VISIBLE);
            onlyMeCanSeeImg.setVisibility(View.GONE);
        } else if (initialState == 3) {
            allCanSeeImg.setVisibility(View.GONE);
            studyupCanSeeImg.setVisibility(View.GONE);
            onlyMeCanSeeImg.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; this switch acts only on the three option ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.privacy_all_can_see_txt:
                allCanSeeImg.setVisibility(View.VISIBLE);
                studyupCanSeeImg.setVisibility(View.GONE);
                onlyMeCanSeeImg.setVisibility(View.GONE);
                // The check and the recorded state change right away, before any server reply.
                selectedState = 1;
                loadingDialog = new LoadingDialog(FindPersionalMsgActivity.this, getString(R.string.common_loading_dialog));
                loadingDialog.show();
                Map<String, String> setParams = new HashMap<>();
                setParams.put("userId", sessionManager.getCurrentUser().getUserId());
                // The caller's key becomes the parameter name and the state its value; for
                // example, tapping the first option sends "1".
                setParams.put(key, "" + selectedState);
                // All three options send the same request with tag 589878 and SettingEntity as the
                // response class; only the state value differs.
                HttpRequestHelper.request(ApiMethods.updatePrivacySetting, AppConstants.apiVersion,
                        setParams, privacyHandler, 589878, SettingEntity.class);
                break;
            case R.id.privacy_studyup_can_see_txt:
                allCanSeeImg.setVisibility(View.GONE);
                studyupCanSeeImg.setVisibility(View.VISIBLE);
                onlyMeCanSeeImg.setVisibility(View.GONE);
                selectedState = 2;
                loadingDialog = new LoadingDialog(FindPersionalMsgActivity.this, getString(R.string.common_loading_dialog));
                loadingDialog.show();
                Map<String, String> setParams2 = new HashMap<>();
                setParams2.put("userId", sessionManager.getCurrentUser().getUserId());
                setParams2.put(key, "" + selectedState);
                HttpRequestHelper.request(ApiMethods.updatePrivacySetting, AppConstants.apiVersion,
                        setParams2, privacyHandler, 589878, SettingEntity.class);
                break;
            case R.id.privacy_only_me_can_see_txt:
                allCanSeeImg.setVisibility(View.GONE);
                studyupCanSeeImg.setVisibility(View.GONE);
                onlyMeCanSeeImg.setVisibility(View.VISIBLE);
                selectedState = 3;
                loadingDialog = new LoadingDialog(FindPersionalMsgActivity.this, getString(R.string.common_loading_dialog));
                loadingDialog.show();
                Map<String, String> setParams3 = new HashMap<>();

                setParams3.put("userId", sessionManager.getCurrentUser().getUserId());
                setParams3.put(key, "" + selectedState);
                HttpRequestHelper.request(ApiMethods.updatePrivacySetting, AppConstants.apiVersion,
                        setParams3, privacyHandler, 589878, SettingEntity.class);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_persional_information);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleRes(R.string.who_can_see_my_message);
        // Both extras come from the caller; state defaults to 1, the all-users choice, when
        // absent.
        key = getIntent().getStringExtra("key");
        initialState = getIntent().getIntExtra("state", 1);
        initViews();
        showInitialState();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken over to report the choice: result code 1002 carries state and key, so
        // after tapping the second option state is 2. The activity finishes itself here without
        // calling the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent1 = new Intent();
            intent1.putExtra("state", selectedState);
            intent1.putExtra("key", key);
            setResult(1002, intent1);
            this.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
