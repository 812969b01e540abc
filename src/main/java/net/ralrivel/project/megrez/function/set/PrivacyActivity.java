/*
 * Settings screen with one toggle for a friend-validation preference, stored per user. initViews
 * reads the saved value into the toggle's selected state. Each tap flips that state and saves the
 * new value under the same key.
 */
package net.ralrivel.project.megrez.function.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ToggleButtonTypeEnum;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.preference.AppDependencies;

public class PrivacyActivity extends SubFragmentActivity implements View.OnClickListener {

    private ImageView warningToggle;                //新学友请求提示开关
    private int toggleState = 1;                    //开 关，初始值开
    private boolean defaultEnabled = true;           //Toggle默认值
    /**
     * App-wide preferences taken from AppContext in onCreate.
     */
    private AppDependencies privacySettings;
    private AppContext appGlobal;

    private void registerMessageReceiver() {

    }

    private void initViews() {
        warningToggle = (ImageView) findViewById(R.id.toggle_bt_newmessage_warning);
        warningToggle.setOnClickListener(this);
        // The key joins the FriendsValidation key with the current user id, so each account has
        // its own value; an unset key reads as true, shown as selected.
        warningToggle.setSelected(
                privacySettings.getBoolean(ToggleButtonTypeEnum.FriendsValidation.getKey()+sessionManager.getCurrentUser().getUserId(),true));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toggle_bt_newmessage_warning:
                // The flip happens first so the saved value matches what the toggle now shows; for
                // example, a selected toggle becomes unselected and false is saved.
                warningToggle.setSelected(!warningToggle.isSelected());
                if (warningToggle.isSelected()) {
                    privacySettings.save(ToggleButtonTypeEnum.FriendsValidation.getKey()+sessionManager.getCurrentUser().getUserId(), true);
                } else {
                    privacySettings.save(ToggleButtonTypeEnum.FriendsValidation.getKey()+sessionManager.getCurrentUser().getUserId(), false);
                }

                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first, since initViews looks up the toggle.
        setContentView(R.layout.activity_set_privacy);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleRes(R.string.setting_privacy);
        appGlobal = AppContext.getInstance();
        // privacySettings must be set before initViews reads it.
        privacySettings = appGlobal.getPreferences();
        initViews();
        registerMessageReceiver();

    }
}
