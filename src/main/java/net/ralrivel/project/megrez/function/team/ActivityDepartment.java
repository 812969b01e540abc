/*
 * Shows the current user's organization departments in a ListView, plus a search bar that opens
 * SearchActivity and slides in or out with vertical swipes. onCreate sets the title from the
 * session user's organization name, then calls initViewsAndLoad. That method wires the views,
 * shows the loading dialog and sends the department-list request. onResume sends the request
 * again, so the list is fetched whenever the screen comes back to the foreground. Responses go to
 * the DepartmentHandler field, which is built with this activity before any request is sent.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.common.SearchActivity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.team.adapter.DepartmentListAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 我的部门
 */
public class ActivityDepartment extends SubFragmentActivity implements View.OnClickListener, View.OnTouchListener {
    private RelativeLayout searchLayout;
    /**
     * Raw screen Y, in pixels, of the last press on the list. onTouch measures the release point
     * against it, and moves it forward when a release is too short to count as a swipe.
     */
    private int touchDownY;
    ListView departmentListView;
    DepartmentListAdapter departmentAdapter;
    UserSession globalSession;

    /**
     * 查询班组列表的handler
     */
    private Handler handler = new DepartmentHandler(this);

    /**
     * Must run after setContentView, since it looks up the list and search bar. The list's touch
     * events and the search bar's clicks both come back to this activity. The result arrives later
     * on handler, not as a return value.
     */
    private void initViewsAndLoad() {
        departmentListView = (ListView) findViewById(R.id.department_lv);
        departmentListView.setOnTouchListener(this);
        searchLayout = (RelativeLayout) findViewById(R.id.my_department_search_rel);
        searchLayout.setOnClickListener(this);

        LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
        // 查询班级信息
        Map<String, String> map = new HashMap<String, String>();
        map.put("orgaId", sessionManager.getCurrentUser().getOrgaId());
        // Appending an empty string turns the numeric role code into its decimal text; for
        // example, 3 is sent as "3".
        map.put("roleType", sessionManager.getCurrentUser().getCurrentRoleCode() + "");
        HttpRequestHelper.request(ApiMethods.departmentList, AppConstants.apiVersion, map, handler,
                589921, new DepartmentListToken(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the search bar click is handled here, after the base class has seen the click. The
        // other screens in this package pass search_type 3 (friends) and 4 (team detail).
        if (v.getId() == R.id.my_department_search_rel) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("search_type", 5);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_department);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);

        globalSession = UserSession.getInstance();
        // The title comes from the UserSession singleton, while the requests read the inherited
        // sessionManager.
        setTitleText(globalSession.getCurrentUser().getOrgaName());

        initViewsAndLoad();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Uses the same parameters and request code as initViewsAndLoad. It passes a
        // DepartmentListTypeToken instead of a DepartmentListToken and shows no loading dialog.
        Map<String, String> map = new HashMap<String, String>();
        map.put("orgaId", sessionManager.getCurrentUser().getOrgaId());
        map.put("roleType", sessionManager.getCurrentUser().getCurrentRoleCode() + "");
        HttpRequestHelper.request(ApiMethods.departmentList, AppConstants.apiVersion, map, handler,
                589921, new DepartmentListTypeToken(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) event.getRawY();
                break;
            // On release, compares the release Y with the press Y. For example, a press at 300 and
            // a release at 380 gives 80, which is above 60, so the search bar appears. A release
            // at 220 gives -80 and hides it.
            case MotionEvent.ACTION_UP:
                int currentY = (int) event.getRawY();
                int currentDeltaY = currentY - touchDownY;
                if (currentDeltaY > 6 && currentDeltaY < -6) {
                    flag = true;
                } else if (currentDeltaY > 60) {
                    // 向下滑动搜索栏出现
                    switch (v.getId()) {
                        case R.id.department_lv:
                            searchLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                }// 向上滑动搜索栏消失
                else if (currentDeltaY < -60) {
                    switch (v.getId()) {
                        case R.id.department_lv:
                            searchLayout.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    // A release that moved 60 pixels or less either way counts as no swipe. For
                    // example, a press at 300 and a release at 330 gives 30, and the press point
                    // becomes 330.
                    touchDownY = currentY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // When this is false, the ListView still gets the event, so scrolling and item taps work
        // alongside the swipe check.
        return flag;
    }
}
