/*
 * Shows the current user's notices in a pull-to-refresh RecyclerView. onResume, pull-down and
 * pull-up all send the same noticeFindUnreadNoticeList request with userId and mobile under method
 * code 589888, and NoticeListHandler handles the reply on this activity's handler. The handler
 * reads and writes the package-private fields here (mode, refreshView, recyclerView, noDataLayout,
 * noticeAdapter). onCreate must run before any load, because it sets currentUser and the views the
 * handler touches.
 */
package net.ralrivel.project.megrez.function.message;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ReleaseReceiveTypeEnum;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.message.notice.NoticeListAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;
import net.ralrivel.project.megrezlib.widget.OnFooterRefreshListener;
import net.ralrivel.project.megrezlib.widget.PullToRefreshRecyclerView;
import net.ralrivel.project.megrezlib.widget.PullToRefreshRecyclerViewListener;

/**
 * 通知信息列表界面
 *
 */
public class NoticeListActivity extends SubFragmentActivity implements View.OnClickListener, PullToRefreshRecyclerViewListener, OnFooterRefreshListener {
    /**
     * 无数据页面1
     */
    LinearLayout noDataLayout;

    /**
     * 查询通知信息列表
     */
    int mode = 0;// mode =2 利用下拉/上拉刷新

    private static int MODE_INITIAL = 1;
    /**
     * Both refresh gestures set mode to this value; the handler only tests mode against 0 to
     * decide whether to end the refresh animation.
     */
    private static int MODE_PULL = 2;
    PullToRefreshRecyclerView refreshView; // 下拉刷新控件

    private LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    NoticeListAdapter noticeAdapter;

    /**
     * 当前用户
     */
    private User currentUser;
    private int releaseReceiveType = ReleaseReceiveTypeEnum.Release.getValue();
    private int roleCode = 0;
    /**
     * Created when the activity is constructed, so replies are delivered on the thread that built
     * the activity.
     */
    private Handler handler = new NoticeListHandler(this);

    @Override
    protected void onResume() {
        // Runs after onCreate on every resume, so each return to this screen reloads the list.
        super.onResume();
        /**
         * 初始加载通知信息列表
         */
        loadNotices();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);

        setTitleText("通知列表");

        /**
         * 获取当前用户
         */
        currentUser = UserSession.getInstance().getCurrentUser();
        roleCode = currentUser.getRoleCode();

        /**
         * 区域 - 列表
         */
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.message_center_fragment_received_pullToRefreshRecyclerView);
        // The activity serves as both the header (pull-down) and footer (pull-up) listener.
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        new MeasuredLinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) findViewById(R.id.message_center_fragment_received_recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        /** 无数据页面1 */
        // 文本提示
        noDataLayout = (LinearLayout) this.findViewById(R.id.notice_no_data_llay);
    }

    @Override
    public void onRefresh(PullToRefreshRecyclerView view) {
        /**
         * 下拉刷新加载通知信息列表
         */
        LoadingDialog.showDefault(this);
        // mode is set before the request is sent, so the handler sees a nonzero mode and calls
        // onRefreshComplete on the pull-to-refresh view.
        mode = MODE_PULL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", currentUser.getUserId());
        params.put("mobile", currentUser.getMobile());
        // The code 589888 must match the case in NoticeListHandler, or the reply is dropped once
        // the loading dialog is dismissed.
        HttpRequestHelper.request(ApiMethods.noticeFindUnreadNoticeList, AppConstants.apiVersion, params, handler, 589888, new RefreshNoticesTypeToken(this));
    }

    /**
     * 初始加载通知信息列表
     */
    private void loadNotices() {
        Map<String, String> params = new HashMap<String, String>();
        // The handler dismisses this dialog as soon as any reply arrives, whether it succeeded or
        // failed.
        LoadingDialog.showDefault(this);
        params.put("userId", currentUser.getUserId());
        params.put("mobile", currentUser.getMobile());
        // mode is not changed here, so on a first visit it stays 0 and no refresh animation is
        // ended; after a pull it keeps MODE_PULL.
        HttpRequestHelper.request(ApiMethods.noticeFindUnreadNoticeList, AppConstants.apiVersion, params, handler, 589888, new UnreadNoticesTypeToken(this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshRecyclerView view) {
        /**
         * 上拉加载
         */
        LoadingDialog.showDefault(this);
        mode = MODE_PULL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", currentUser.getUserId());
        params.put("mobile", currentUser.getMobile());

        // The request carries no page or offset value and matches the pull-down request exactly;
        // the handler then installs a new adapter, so the reply replaces the list rather than
        // adding to it.
        HttpRequestHelper.request(ApiMethods.noticeFindUnreadNoticeList, AppConstants.apiVersion, params, handler, 589888, new LoadMoreNoticesTypeToken(this));

    }

}
