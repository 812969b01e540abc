/*
 * Shows the user's non-degree training data with prev/next paging and a header that collapses on
 * scroll. onCreate sets the content, looks up views, then requests the user's training ids behind
 * a loading dialog. Both requests deliver their replies to NonDegreeHandler, each with its own
 * request code. The arrow buttons move pageIndex within the bounds of trainIds and request again.
 * Touches on the course list show or hide the progress header depending on the direction of the
 * swipe.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.NonDegreeDataEntity;
import net.ralrivel.project.megrez.entity.NonDegreeTrainIdEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.RoundProgressBar;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

public class NonDegreeActivity extends SubFragmentActivity implements View.OnClickListener, View.OnTouchListener {
    String                          title;
    TextView                        professionalInfoView, trainTimeView, conditionView, creditView;
    TextView                        noDataTextView;
    String                          courseId;
    String                          userProjectId;
    RoundProgressBar                progressBar;
    LinearLayout                    dataLayout, noDataLayout, noStudyCourseLayout;
    RelativeLayout                  noAssessLayout, creditLayout, noCompleteLayout;
    private RelativeLayout          roundProgressLayout;
    ListView                        courseListView;
    /**
     * onClick reads its size, so it must be set before either arrow is pressed.
     */
    List<NonDegreeTrainIdEntity>    trainIds;
    private RelativeLayout          nextButton, prevButton;
    /**
     * Zero-based page position; after every click it ends up between 0 and trainIds.size() - 1.
     */
    int                             pageIndex     = 0;
    private LinearLayout            courseStudyLayout;
    /**
     * Bound to this activity; it receives the replies to both requestTrainIds and
     * requestNonDegreeData.
     */
    Handler                         handler       = new NonDegreeHandler(this);
    /**
     * Raw screen Y of the last ACTION_DOWN, compared against the lift point in onTouch.
     */
    private int                     touchStartY;

    /**
     * The logo is inserted at index 0 so it appears above the message, only when the toast has a
     * default view; that view is assumed to be a LinearLayout.
     */
    final void showLogoToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastView = (LinearLayout) toast.getView();
        if (toastView != null) {
            ImageView imageCodeProject = new ImageView(this);
            imageCodeProject.setImageResource(R.mipmap.shnu_desk_logo);
            toastView.addView(imageCodeProject, 0);
        }
        toast.show();
    }

    /**
     * Looks up the views and wires click and touch listeners. It
     * must run after setContentWithOptions, or findViewById returns null.
     */
    private void initViews() {
        professionalInfoView = (TextView) findViewById(R.id.tv_professional_info);
        trainTimeView = (TextView) findViewById(R.id.professional_train_time);
        conditionView = (TextView) findViewById(R.id.professional_condition);
        creditView = (TextView) findViewById(R.id.accquired_credit);
        nextButton = (RelativeLayout) findViewById(R.id.imageview_right);
        prevButton = (RelativeLayout) findViewById(R.id.imageview_left);
        noAssessLayout = (RelativeLayout) findViewById(R.id.no_assess_relay);
        creditLayout = (RelativeLayout) findViewById(R.id.accquired_credit_relay);
        roundProgressLayout = (RelativeLayout) findViewById(R.id.roundProgressBar_rel);
        progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
        courseListView = (ListView) findViewById(R.id.course_listview);
        noDataLayout = (LinearLayout) findViewById(R.id.nondegree_activity_no_data);
        dataLayout = (LinearLayout) findViewById(R.id.nondegree_activity_data_ll);
        courseStudyLayout = (LinearLayout)findViewById(R.id.course_study_linearlayout);
        noCompleteLayout = (RelativeLayout)findViewById(R.id.no_complete_relay);
        noDataTextView = (TextView)findViewById(R.id.exam_no_data);
        //没有正在学习的课程显示
        noStudyCourseLayout = (LinearLayout)findViewById(R.id.no_study_course_ll);
        // Only the two arrows get click handling; the list gets a touch listener that toggles the
        // header.
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        courseListView.setOnTouchListener(this);
    }

    /**
     * Only userId is sent. The loading dialog is shown before the request goes out, and the reply
     * is parsed with NonDegreeTrainIdTypeToken.
     */
    private void requestTrainIds() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", sessionManager.getCurrentUser().getUserId());
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.NON_DEGREE_TRAIN_IDS, AppConstants.apiVersion, params,
                handler, 589952, new NonDegreeTrainIdTypeToken(this));
    }

    /**
     * Requires userProjectId to be set, since it is sent as a parameter. Unlike requestTrainIds,
     * it shows no loading dialog, and the reply is parsed into NonDegreeDataEntity.
     */
    final void requestNonDegreeData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", sessionManager.getCurrentUser().getUserId());
        params.put("userProjectId", userProjectId);
        HttpRequestHelper.request(ApiMethods.NON_DEGREE_DATA, AppConstants.apiVersion, params,
                handler, 589953, NonDegreeDataEntity.class);
    }
    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below reacts only to the two arrows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imageview_left:
                // Stepping left from page 0 gives -1, which is out of range, so a "first page"
                // toast shows and pageIndex goes back to 0.
                pageIndex -= 1;
                if(pageIndex >= 0 && pageIndex < trainIds.size()){
                    requestTrainIds();
                }else {
                    Toast.makeText(NonDegreeActivity.this,"已经是第一页了",Toast.LENGTH_SHORT).show();
                    pageIndex = 0;
                }
                break;
            case R.id.imageview_right:
                // With 3 ids and pageIndex 2, stepping right gives 3, which is not below the size,
                // so a "last page" toast shows and pageIndex is clamped back to 2.
                pageIndex +=1;
                if (pageIndex >= 0 && pageIndex < trainIds.size()) {
                    requestTrainIds();
                }else {
                    Toast.makeText(NonDegreeActivity.this,"已经是最后一页了",Toast.LENGTH_SHORT).show();     
                    pageIndex = trainIds.size()-1;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before initViews looks up its views.
        setContentWithOptions(R.layout.activity_non_degree, false, false);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleText("课程学习");
        initViews();
        // Issued after initViews so the views already exist when the reply arrives.
        requestTrainIds();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                // Raw (screen) Y is used rather than view Y so the offset stays valid while the
                // list scrolls under the finger.
                touchStartY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                final int y = (int) event.getRawY();

                // Positive means the finger moved down. For example, down at 500 and up at 620
                // gives +120, which shows the header if the list's first visible row is 0. A zero
                // offset (a tap) changes nothing.
                int yOffSet = y - touchStartY;
                if(yOffSet > 0 && courseListView != null && courseListView.getFirstVisiblePosition() == 0){
                    roundProgressLayout.setVisibility(View.VISIBLE);
                    courseStudyLayout.setVisibility(View.VISIBLE);
                }
                if(yOffSet < 0){
                    roundProgressLayout.setVisibility(View.GONE);
                    courseStudyLayout.setVisibility(View.GONE);
                }

                // Resets the start point so a later UP without a new DOWN measures from here.
                touchStartY = y;
                break;
            }
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the ListView still scrolls and handles
        // clicks.
        return false;
    }
}
