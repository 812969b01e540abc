/*
 * Entry screen of thesis topic selection. onCreate shows the loading dialog, and initViewsAndLoad
 * requests THESIS_ENTRANCE for the current user, with the reply going to ThesisHandler. The start
 * and modify buttons open ChooseVolunteerActivity, modify passing "modify_application" as true,
 * and both finish this screen. After a successful save, ChooseVolunteerActivity opens a new
 * ThesisActivity, which loads again from scratch. The withdraw button opens a confirm dialog whose
 * sure button sends THESIS_WITHDRAW_APPLICATION.
 */
package net.ralrivel.project.megrez.function.thesis;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.ThesisEntranceEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.thesis.adapter.ThesisListAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class ThesisActivity extends SubFragmentActivity implements View.OnClickListener {
    /**
     * These are found in initViewsAndLoad and stay null until it runs. Being package-private, they
     * are reachable from other classes in this package.
     */
    TextView applicationTimeText, currentBatchText, topicSelectionContentText, titleContentText, applicationTimeContentText;
    TextView nameText, studentIdText, professionText, paperBatchText;
    LinearLayout noDataLayout, defaultLayout, applicationLayout, titleLayout;
    RelativeLayout hasCommitLayout, topicSelectionLayout;
    Button startTopicSelectionButton;
    LoadingDialog loadingDialog;
    int applicationStatus;
    private Button withdrawButton, modifyButton;
    ListView volunteerListView;
    ThesisListAdapter volunteerAdapter;
    ImageView titleContentImage;
    /**
     * Kept in a field so that the withdraw_cancel_bt case in onClick can dismiss it.
     */
    AlertDialog withdrawDialog;
    private View withdrawDialogView;
    /**
     * Receives the replies to both requests this screen sends.
     */
    private Handler handler = new ThesisHandler(this);

    /**
     * Builds the withdraw confirmation with no spacing around its view. Its two buttons are routed
     * to this activity's onClick.
     */
    private void showWithdrawDialog() {// 初始化弹出框
        withdrawDialogView = LayoutInflater.from(this).inflate(R.layout.withdraw_appliaction_dialog, null);
        withdrawDialog = new AlertDialog.Builder(this).create();
        withdrawDialog.setView(withdrawDialogView, 0, 0, 0, 0);// 显示弹出框dialog
        withdrawDialog.show();
        // Touches outside the dialog do not close it; the key listener set next still handles key
        // presses.
        withdrawDialog.setCancelable(false);
        withdrawDialog.setOnKeyListener(new BackKeyListener(this));
        withdrawDialogView.findViewById(R.id.withdraw_cancel_bt).setOnClickListener(this);
        withdrawDialogView.findViewById(R.id.withdraw_sure_bt).setOnClickListener(this);
    }

    /**
     * Must run after setContentView, because every lookup below reads views from that layout.
     */
    public void initViewsAndLoad() {
        noDataLayout = (LinearLayout) findViewById(R.id.thesis_no_data_lin);
        defaultLayout = (LinearLayout) findViewById(R.id.thesis_defult_lin);
        hasCommitLayout = (RelativeLayout) findViewById(R.id.thesis_has_commit_rel);
        applicationLayout = (LinearLayout) findViewById(R.id.thesis_application_lin);
        nameText = (TextView) findViewById(R.id.thesis_name_txt);
        studentIdText = (TextView) findViewById(R.id.thesis_student_id_txt);
        professionText = (TextView) findViewById(R.id.thesis_profession_txt);
        paperBatchText = (TextView) findViewById(R.id.thesis_paper_batch_txt);
        withdrawButton = (Button) findViewById(R.id.thesis_withdraw_application_bt);
        withdrawButton.setOnClickListener(this);
        modifyButton = (Button) findViewById(R.id.thesis_modify_application_btn);
        modifyButton.setOnClickListener(this);
        topicSelectionLayout = (RelativeLayout) findViewById(R.id.thesis_topic_selection_rel);
        topicSelectionContentText = (TextView) findViewById(R.id.thesis_topic_selection_content_txt);
        currentBatchText = (TextView) findViewById(R.id.thesis_current_patch_txt);
        applicationTimeText = (TextView) findViewById(R.id.thesis_application_time_txt);
        startTopicSelectionButton = (Button) findViewById(R.id.start_topic_selection_btn);
        startTopicSelectionButton.setOnClickListener(this);
        defaultLayout = (LinearLayout) findViewById(R.id.thesis_defult_lin);
        titleLayout = (LinearLayout) findViewById(R.id.thesis_title_lin);
        volunteerListView = (ListView) findViewById(R.id.volunteer_list);
        titleContentText = (TextView) findViewById(R.id.thesis_title_content_txt);
        titleContentImage = (ImageView) findViewById(R.id.thesis_title_content_iv);
        applicationTimeContentText = (TextView) findViewById(R.id.thesis_application_time_content_txt);
        // The request sends only the current user's id.
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        HttpRequestHelper.request(
                ApiMethods.THESIS_ENTRANCE,
                AppConstants.apiVersion,
                params,
                handler,
                589955,
                ThesisEntranceEntity.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // With no extra, ChooseVolunteerActivity reads modify_application as false and starts
            // a new application.
            case R.id.start_topic_selection_btn:
                startActivity(new Intent(this, ChooseVolunteerActivity.class));
                finish();
                break;
            case R.id.thesis_withdraw_application_bt:
                showWithdrawDialog();
                break;
            case R.id.thesis_modify_application_btn:
                // The extra set to true makes ChooseVolunteerActivity load the earlier choices and
                // ask for confirmation before it submits.
                Intent intent = new Intent(this, ChooseVolunteerActivity.class);
                intent.putExtra("modify_application", true);
                startActivity(intent);
                finish();
                break;
            // Only closes the dialog; nothing is sent.
            case R.id.withdraw_cancel_bt:
                withdrawDialog.dismiss();
                break;
            case R.id.withdraw_sure_bt:
                // The withdraw request sends the current user's id, and its reply reaches handler
                // under id 589958.
                Map<String, String> params = new HashMap<>();
                params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
                HttpRequestHelper.request(
                        ApiMethods.THESIS_WITHDRAW_APPLICATION,
                        AppConstants.apiVersion,
                        params,
                        handler,
                        589958,
                        CommonEntity.class
                );
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thesis);
        setTitleRes(R.string.thesis_topic_selection);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        // Shown before initViewsAndLoad sends its request.
        loadingDialog = new LoadingDialog(this, getString(R.string.common_loading_dialog));
        loadingDialog.show();
        initViewsAndLoad();
    }
}
