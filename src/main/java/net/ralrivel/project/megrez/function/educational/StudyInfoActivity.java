/*
 * Shows the logged-in user's school registration details. onCreate sets the layout and title, then
 * calls initViewsAndLoad. That method finds the text views, sets the study-center label from
 * TenantResources and requests the registration info for the user's login name. The reply is
 * parsed as SchoolRegisterInfoEntity and delivered under code 589904 to the StudyInfoHandler built
 * with this activity. The text fields are package-visible, so classes in this package can write
 * them.
 */
package net.ralrivel.project.megrez.function.educational;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.entity.SchoolRegisterInfoEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 学籍信息
 */
public class StudyInfoActivity extends SubFragmentActivity implements View.OnClickListener {

    /**
     * 姓名
     */
    TextView nameText;
    /**
     * 性别
     */
    TextView sexText;
    /**
     * 地址
     */
    TextView addressText;
    /**
     * 身份证号
     */
    TextView idCardText;
    /**
     * 学籍号
     */
    TextView idText;
    /**
     * 入学批次
     */
    TextView batchText;
    /**
     * 层次
     */
    TextView levelText;
    /**
     * 专业
     */
    TextView professionalText;
    /**
     * 学号
     */
    TextView studentIdText;

    /**
     * 归属学习中心
     */
    TextView studyCenterText;
    /**
     * 入学批次
     */
    TextView entranceBatchText;

    /**
     * 归属学习中心提示
     */
    private TextView studyCenterTip;
    /**
     * 信息
     */
    private Handler infoHandler = new StudyInfoHandler(this);

    /**
     * The views are looked up before the request goes out, so they exist by the time the reply
     * comes through the handler.
     */
    private void initViewsAndLoad() {
        nameText = (TextView) findViewById(R.id.study_info_name_txt);
        sexText = (TextView) findViewById(R.id.study_info_sex_txt);
        addressText = (TextView) findViewById(R.id.study_info_address_txt);
        idCardText = (TextView) findViewById(R.id.study_info_id_card_txt);
        idText = (TextView) findViewById(R.id.study_info_id_txt);
        batchText = (TextView) findViewById(R.id.study_info_batch_txt);
        levelText = (TextView) findViewById(R.id.study_info_level_txt);
        professionalText = (TextView) findViewById(R.id.study_info_professional_txt);
        studentIdText = (TextView) findViewById(R.id.study_info_student_id_txt);
        studyCenterText = (TextView) findViewById(R.id.study_info_study_center_txt);
        entranceBatchText = (TextView) findViewById(R.id.entrance_study_info_batch_txt);

        studyCenterTip = (TextView) findViewById(R.id.study_info_study_center_tip);
        // The label text comes from TenantResources.getOrgAliasSecondary rather than from the
        // layout.
        studyCenterTip.setText(TenantResources.getInstance().getOrgAliasSecondary());

        // A current user must be set, and its login name is the only request parameter.
        User user = UserSession.getInstance().getCurrentUser();
        String url = ApiMethods.SCHOOL_REGISTER_INFO;
        Map<String, String> params = new HashMap<>();
        LoadingDialog.showDefault(this);
        params.put("username", user.getLoginUsername());
        HttpRequestHelper.request(url, AppConstants.apiVersion, params, infoHandler, 589904, SchoolRegisterInfoEntity.class);
    }

    @Override
    public void onClick(View v) {
        // Clicks go to the base class; the switch adds no ids of its own.
        super.onClick(v);
        switch (v.getId()) {
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setContentView(R.layout.activity_study_info);
        setTitleText("学籍信息");
        initViewsAndLoad();
    }

}
