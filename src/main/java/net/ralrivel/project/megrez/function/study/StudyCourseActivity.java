/*
 * Course study screen: three tabs (learning, not learned, learned) under a header that collapses
 * on scroll. onCreate sets the header and content, builds three pages from one sub-layout and
 * hands them to tabIndicator, then requests course info behind a loading dialog. Switching tabs
 * calls onIndicateChanged. That loads the tab's course list when its count is positive, and
 * otherwise swaps the page to its empty placeholder. Both requests deliver their replies to
 * StudyCourseHandler. Touches on any of the three lists show or hide topHalfLayout, depending on
 * swipe direction and whether the current tab's list is at its top.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.dictionary.StudyCourseStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseInfoEntity;
import net.ralrivel.project.megrez.entity.StudyCouseListEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.RoundProgressBar;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.tabindicator.OnIndicateChangeListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.ViewPagerIndicatorView;

public class StudyCourseActivity extends SubFragmentActivity implements View.OnTouchListener,
        OnIndicateChangeListener {

    /**
     * These gate list loading in onIndicateChanged and appear in the tab titles. initViews runs
     * before any request, so the titles are built while all three are still 0.
     */
    int                         learningCount, learnedCount, notLearnCount;
    float                       progress;
    private Toast               toast;
    TextView                    professionalInfoView, graduationCreditView, accquiredCreditView;
    ListView                    learningListView, learnedListView, notLearnListView;
    RoundProgressBar            progressBar;
    private LinearLayout        learningPage, learnedPage, notLearnPage;
    private LinearLayout        learningListParent;
    private LinearLayout        learnedListParent;
    private LinearLayout        notLearnListParent;
    private RelativeLayout      topHalfLayout;
    private RelativeLayout      learningNoData;
    private RelativeLayout      learnedNoData;
    private RelativeLayout      notLearnNoData;
    /**
     * A LinkedHashMap keeps insertion order, so tab index 0 is learning, 1 is not learned and 2 is
     * learned. onIndicateChanged and onTouch both rely on these indices.
     */
    private Map<String, View>   tabViews;
    StudyCourseInfoEntity       courseInfo;
    StudyCouseListEntity        courseList;
    ViewPagerIndicatorView      tabIndicator;
    private int                 touchStartY;
    /**
     * Becomes true the first time tab 0 is selected; until then loadCourseList shows no loading
     * dialog.
     */
    private boolean             learningTabVisited = false;

    private Handler             handler            = new StudyCourseHandler(this);

    /** 加载课程列表 */
    private void loadCourseList(int type) {
        // type comes from StudyCourseStateEnum. The reply is parsed into StudyCouseListEntity and
        // delivered to handler with its own request code.
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", UserSession.getInstance().getCurrentUser().getUsername());
        params.put("type", String.valueOf(type));
        if (this.learningTabVisited) {
            // The dialog is shown with the application instance as context, not with this
            // activity.
            LoadingDialog.showDefault(MegrezApplication.getInstance());
        }
        HttpRequestHelper.request(ApiMethods.STUDY_COURSE_LIST, AppConstants.apiVersion, params, handler,
                589893, StudyCouseListEntity.class);
    }

    /**
     * Same centred toast with a logo above the message. The logo comes from TenantResources, and
     * the toast is kept in the toast field.
     */
    void showLogoToast(String msg) {
        toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastView = (LinearLayout) toast.getView();
        if (toastView != null) {
            ImageView imageCodeProject = new ImageView(this);
            imageCodeProject.setImageResource(TenantResources.getInstance().getDeskLogoRes());
            toastView.addView(imageCodeProject, 0);
        }
        toast.show();
    }

    /**
     * Must run after setContentWithOptions so the activity-level findViewById calls resolve. Each
     * page's lookups go through that page, so the shared ids ll_parent, rv_no_date and
     * lv_sub_layout resolve separately for each page.
     */
    private void initViews() {
        topHalfLayout = (RelativeLayout) findViewById(R.id.ll_top_half_parent);
        progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);

        professionalInfoView = (TextView) findViewById(R.id.tv_professional_info);
        LayoutInflater inflater = LayoutInflater.from(this);
        tabIndicator = (ViewPagerIndicatorView) findViewById(R.id.study_class_viewPagerIndicatorView);

        learningPage = (LinearLayout) inflater.inflate(R.layout.study_sub_layout, null);
        learningListParent = (LinearLayout) learningPage.findViewById(R.id.ll_parent);
        learningNoData = (RelativeLayout) learningPage.findViewById(R.id.rv_no_date);

        learnedPage = (LinearLayout) inflater.inflate(R.layout.study_sub_layout, null);
        learnedListParent = (LinearLayout) learnedPage.findViewById(R.id.ll_parent);
        learnedNoData = (RelativeLayout) learnedPage.findViewById(R.id.rv_no_date);

        notLearnPage = (LinearLayout) inflater.inflate(R.layout.study_sub_layout, null);
        notLearnListParent = (LinearLayout) notLearnPage.findViewById(R.id.ll_parent);
        notLearnNoData = (RelativeLayout) notLearnPage.findViewById(R.id.rv_no_date);

        learningListView = (ListView) learningPage.findViewById(R.id.lv_sub_layout);
        learnedListView = (ListView) learnedPage.findViewById(R.id.lv_sub_layout);
        notLearnListView = (ListView) notLearnPage.findViewById(R.id.lv_sub_layout);

        // With all counts still 0 here, the titles end in "(0)"; insertion order fixes the tab
        // indices.
        tabViews = new LinkedHashMap<String, View>();
        tabViews.put("在学课程(" + learningCount + ")", learningPage);
        tabViews.put("未学课程(" + notLearnCount + ")", notLearnPage);
        tabViews.put("已学课程(" + learnedCount + ")", learnedPage);
        tabIndicator.setupLayout(tabViews);
        tabIndicator.setIndicateChangeListener(this);
        //listView监听
        learningListView.setOnTouchListener(this);
        learnedListView.setOnTouchListener(this);
        notLearnListView.setOnTouchListener(this);

        accquiredCreditView = (TextView) findViewById(R.id.AccquiredCredit);
        graduationCreditView = (TextView) findViewById(R.id.GraduationTotalCredit);
    }

    private void requestCourseInfo() {
        // The reply is parsed into StudyCourseInfoEntity and delivered to handler; the loading
        // dialog is shown first.
        String username = UserSession.getInstance().getCurrentUser().getUsername();
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.STUDY_COURSE_INFO, AppConstants.apiVersion, params, handler,
                589892, StudyCourseInfoEntity.class);
    }

    /** tab标签切换时动态加载课程列表 */
    @Override
    public void onIndicateChanged(int index) {

        // For example, selecting index 1 with notLearnCount 0 sends no request: the list container
        // is hidden and the no-data view is shown.
        if (index == 0) {
            if (learningCount > 0) {
                loadCourseList(StudyCourseStateEnum.Learning.getValue());
            } else {
                // 没有在学课程时显示“没有在学课程”，隐藏放ListView的容器
                learningListParent.setVisibility(View.GONE);
                learningNoData.setVisibility(View.VISIBLE);
            }
            // Set even when the learning count is 0, which enables the loading dialog for every
            // later list load.
            learningTabVisited = true;
        } else if (index == 1) {
            if (notLearnCount > 0) {
                loadCourseList(StudyCourseStateEnum.NotLearn.getValue());
            } else {
                notLearnListParent.setVisibility(View.GONE);
                notLearnNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (learnedCount > 0) {
                loadCourseList(StudyCourseStateEnum.Learned.getValue());
            } else {
                learnedListParent.setVisibility(View.GONE);
                learnedNoData.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        // The content is set before initViews, which looks up views in it.
        setContentWithOptions(R.layout.activity_study_course, false, false);
        setTitleText("课程学习");
        initViews();
        requestCourseInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchStartY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                final int y = (int) event.getRawY();


                // Positive means the finger moved down, negative means up; a zero offset leaves
                // the header as it is.
                int yOffSet = y - touchStartY;
                // The current tab decides which list's first-visible position is checked. For
                // example, on tab 2 only learnedListView being at row 0 lets a downward swipe show
                // the header.
                final int index = tabIndicator.getCurrentIndex();
                if (yOffSet > 0) {
                    if ((index == 0 && learningListView != null&&learningListView.getFirstVisiblePosition()==0)|| (index == 1 && notLearnListView != null
                            &&notLearnListView.getFirstVisiblePosition()==0) ||(index == 2 && learnedListView != null
                            &&learnedListView.getFirstVisiblePosition()==0) ){
                        topHalfLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (yOffSet < 0) {
                    topHalfLayout.setVisibility(View.GONE);
                }
                // Resets the start point so a later UP without a new DOWN measures from here.
                touchStartY = y;
                break;
            }
        }
        // Returning false keeps the touch unconsumed, so the list still scrolls.
        return false;
    }


}
