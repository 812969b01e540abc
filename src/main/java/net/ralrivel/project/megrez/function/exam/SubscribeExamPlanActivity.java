/*
 * Shows one exam's arrangement, read from intent extras on every resume, and lets the student
 * confirm or cancel a subscription to it. The SubscribeState extra decides which of the confirm
 * and cancel layouts is visible. A click disables the pressed button and sends a request built
 * from the ids read in showExamPlan plus the current user's name. The reply goes to a handler
 * under tag 589928 for confirm or 589929 for cancel, parsed as SubscribeStateEntity. showHint
 * reuses one static CustomToast with a success icon, while showToast makes a plain toast each
 * time.
 */
package net.ralrivel.project.megrez.function.exam;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ExamTypeEnum;
import net.ralrivel.project.megrez.entity.SubscribeStateEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.util.CustomToast;

/**
 * 预约考试界面
 */
public class SubscribeExamPlanActivity extends SubFragmentActivity implements View.OnClickListener {
    // 取消预约
    TextView cancelButton;
    // 确定预约
    TextView determineButton;
    /**
     * Wrapper around the cancel button; the subscription state switches this layout's visibility,
     * not the button's.
     */
    RelativeLayout cancelLayout;
    RelativeLayout determineLayout;
    /**
     * Made visible only for the 取消预约 state.
     */
    ImageView alreadySubscribeImage;
    // 取消预约成功提示语
    String cancelSuccessText = "取消预约成功";
    // 预约成功提示语
    String subscribeSuccessText = "预约成功";
    /**
     * Because the field is static, one toast instance is shared by every instance of this activity
     * and lives beyond any single one.
     */
    private static CustomToast toast;

    /**
     * The first call creates the toast with the application's base context. Later calls reuse it,
     * and only below Ice Cream Sandwich is the shown toast cancelled first. The icon and text are
     * set on every call, so a reused toast carries the latest hint.
     */
    final void showHint(String hint) {
        if (toast != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            } else {
                toast.cancel();
            }
        } else {
            toast = CustomToast.makeText(getApplication()
                    .getBaseContext(), hint, Toast.LENGTH_SHORT);
        }
        toast.show();
        toast.setIcon(R.mipmap.succeed_hint);
        toast.setText(hint);
    }

    /**
     * A plain toast bound to this activity's context; unlike showHint, it creates a new toast each
     * time.
     */
    final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // 科目
    private TextView subjectView;
    // 考试批次
    private TextView examNumberView;
    // 考试日期
    private TextView examDateView;
    // 考试时间
    private TextView examTimeView;
    // 考场名称
    private TextView roomNameView;
    // 座位号
    private TextView seatNumberView;
    // 考试方式
    private TextView examModeView;
    // 备注
    private TextView remarkView;

    /**
     * This id and the four below are filled from the intent in showExamPlan and sent with the
     * confirm and cancel requests. They stay null until onResume has run.
     */
    private String examBatchId;

    private String courseResourceId;

    private String studentId;

    private String stationId;

    private String examBoutId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_exam_plan);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE);
        setTitleText("考试安排");
        // Views must be bound before the next lines set listeners on them; otherwise those fields
        // would still be null.
        initViews();
        cancelButton.setOnClickListener(this);
        determineButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras are read on every resume, so the views and ids follow the current intent each
        // time the activity comes back to the front.
        showExamPlan();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 确定预约
            case R.id.determine_subscribe:
                // 防止快速点击
                determineButton.setClickable(false);
                // 请求确定预约网络请求
                Map<String, String> params = new HashMap<String, String>();
                // Confirm sends six fields. Cancel below sends only four, without the station and
                // bout ids.
                params.put("studentID", studentId);
                // getCurrentUser() is used without a null check, so a logged-in user is required
                // here.
                params.put("userName", sessionManager.getCurrentUser().getUsername());
                params.put("stationID", stationId);
                params.put("examBoutID", examBoutId);
                params.put("examBatchID", examBatchId);
                params.put("courseResourceID", courseResourceId);
                // The tag 589928 identifies this reply; the handlers in this package switch on
                // such tags in msg.arg1.
                HttpRequestHelper.request(ApiMethods.SUBSCRIBE_EXAM,
                                          AppConstants.apiVersion,
                                          params,
                                          subscribeHandler,
                                          589928,
                                          SubscribeStateEntity.class);
                break;
            // 取消预约
            case R.id.cancel_subscribe:
                // The button is disabled before the request is sent, so a second tap cannot send
                // another cancel.
                cancelButton.setClickable(false);
                // 请求取消预约网络请求
                Map<String, String> param = new HashMap<String, String>();
                param.put("studentID", studentId);
                param.put("userName", sessionManager.getCurrentUser().getUsername());
                param.put("examBatchID", examBatchId);
                param.put("courseResourceID", courseResourceId);
                HttpRequestHelper.request(ApiMethods.CANCEL_SUBSCRIBE_EXAM,
                                          AppConstants.apiVersion,
                                          param,
                                          cancelHandler,
                                          589929,
                                          SubscribeStateEntity.class);
                break;
            default:
                break;
        }

    }

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.cancel_subscribe);
        cancelLayout = (RelativeLayout) findViewById(R.id.rl_cancel_subscribe);
        determineLayout = (RelativeLayout) findViewById(R.id.rl_determine_subscribe);
        determineButton = (TextView) findViewById(R.id.determine_subscribe);
        subjectView = (TextView) findViewById(R.id.exam_subject);
        examNumberView = (TextView) findViewById(R.id.exam_number);
        examDateView = (TextView) findViewById(R.id.exam_date);
        examTimeView = (TextView) findViewById(R.id.exam_time);
        roomNameView = (TextView) findViewById(R.id.exam_room_name);
        seatNumberView = (TextView) findViewById(R.id.seat_number);
        examModeView = (TextView) findViewById(R.id.exam_mode);
        remarkView = (TextView) findViewById(R.id.remark);
        alreadySubscribeImage = (ImageView) findViewById(R.id.already_subscribe_imageview);
    }

    /**
     * Every value comes from extras. The ids are stored in fields for onClick, while the display
     * strings go only to the views.
     */
    private void showExamPlan() {
        Intent intent = getIntent();
        String subject = intent.getStringExtra("courseResourceName");
        String batch = intent.getStringExtra("examBoutName");
        String date = intent.getStringExtra("examDate");
        String time = intent.getStringExtra("examDateTime");
        String mode = intent.getStringExtra("examType");
        String remark = intent.getStringExtra("remark");
        courseResourceId = intent.getStringExtra("courseResourceID");
        studentId = intent.getStringExtra("studentID");
        stationId = intent.getStringExtra("stationID");
        examBoutId = intent.getStringExtra("examBoutID");
        examBatchId = intent.getStringExtra("examBatchID");
        String subscribeState = intent.getStringExtra("SubscribeState");
        // Switching on a null String throws NullPointerException, so the SubscribeState extra must
        // be present. A value that matches no case leaves both layouts' visibility unchanged.
        switch (subscribeState) {
            case "不可预约":
                cancelLayout.setVisibility(View.GONE);
                determineLayout.setVisibility(View.GONE);
                break;
            case "预约":
                cancelLayout.setVisibility(View.GONE);
                determineLayout.setVisibility(View.VISIBLE);
                break;
            case "取消预约":
                cancelLayout.setVisibility(View.VISIBLE);
                determineLayout.setVisibility(View.GONE);
                alreadySubscribeImage.setVisibility(View.VISIBLE);
                break;
            // Both actions are hidden here, and unlike 取消预约 this case does not show the subscribed
            // image.
            case "已经预约，不可取消":
                cancelLayout.setVisibility(View.GONE);
                determineLayout.setVisibility(View.GONE);
                break;
        }
        subjectView.setText(subject);
        examNumberView.setText(batch);
        examDateView.setText(date);
        examTimeView.setText(time);
        // examType must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException; a null extra fails the same way. An unknown code makes fromCode
        // return null here, which leaves the mode view's text unchanged.
        ExamTypeEnum typeEnum = ExamTypeEnum.fromCode(Integer.valueOf(mode));
        if (typeEnum != null) {
            examModeView.setText(typeEnum.getName());
        }
        // An empty remark is set as null text. A null remark takes the else branch and is also set
        // as null, so both cases clear the view.
        if ("".equals(remark)) {
            remarkView.setText(null);
        } else {
            remarkView.setText(remark);
        }

    }

    /**
     * 取消预约Handler
     */
    private Handler cancelHandler = new SubscribeHandler(this);
    /**
     * 确认预约Handler
     */
    private Handler subscribeHandler = new CancelSubscribeHandler(this);
}
