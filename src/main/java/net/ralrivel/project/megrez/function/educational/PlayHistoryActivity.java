/*
 * Shows the user's play history and lets it be cleared. Online, loadHistory requests the server
 * list under code 589906. PlayHistoryLoadHandler then merges that list into the local
 * WatchHistoryDao table and shows it, or falls back to showLocalHistory on error or an empty
 * reply. Offline, the local table is shown at once. Clearing works the same way: the confirm
 * button either sends a clear request under code 589907, whose success makes
 * PlayHistoryClearHandler call clearHistory, or calls clearHistory directly when offline.
 */
package net.ralrivel.project.megrez.function.educational;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.PlayHistoryEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.educational.adapter.PlayHistoryAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.storage.db.WatchHistoryDao;
import net.ralrivel.project.megrez.brand.TenantManager;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.ConnectivityChecker;

/**
 * 播放历史
 */
public class PlayHistoryActivity extends SubFragmentActivity implements View.OnClickListener {

    /**
     * 播放历史中课程列表
     */
    ListView historyListView;

    /**
     * 播放历史中课程列表适配器
     */
    PlayHistoryAdapter historyAdapter;

    /**
     * 无播放历史记录的提示视图
     */
    private LinearLayout noDataLayout;

    /**
     * Confirm bar holding the clear and cancel buttons. The header's right button shows it, and
     * cancel or a successful server clear hides it.
     */
    LinearLayout clearDialogLayout;
    private Button clearSureButton;
    private Button clearCancelButton;

    /**
     * Local watch history from WatchHistoryDao, written both here and by PlayHistoryLoadHandler.
     */
    List<PlayHistoryEntity> playHistoryList;
    /**
     * Set by PlayHistoryLoadHandler to the modify time of the last local record, and used there to
     * decide which server records update local ones.
     */
    String latestModifyTime;
    /**
     * Both handlers are built with the no-argument Handler constructor during field setup, so
     * their messages run on the looper of the thread that creates the activity.
     */
    private Handler clearHandler = new PlayHistoryClearHandler(this);

    private Handler loadHandler = new PlayHistoryLoadHandler(this);

    /**
     * 初始化页面
     */
    void loadHistory() {
        // A current user must be set, since its id is read on the online path.
        User user = UserSession.getInstance().getCurrentUser();
        if (ConnectivityChecker.isNetworkAvailable(PlayHistoryActivity.this)) {
            Map<String, String> params = new HashMap<>();
            String url = ApiMethods.PLAY_HISTORY_LIST;
            LoadingDialog.showDefault(this);
            params.put("tenantCode", TenantManager.getInstance().getTenantCode());
            params.put("userId", user.getUserId());
            // PlayHistoryLoadHandler matches the code 589906 on msg.arg1. The type token makes the
            // reply a list of PlayHistoryEntity.
            HttpRequestHelper.request(url, AppConstants.apiVersion, params, loadHandler, 589906, new PlayHistoryListTypeToken(this));
        } else {
            // Without network, the local table is shown directly and no loading dialog is opened.
            showLocalHistory();
        }

    }

    /**
     * 清空本地播放历史记录并更新界面
     */
    final void clearLocalHistory() {
        try {
            WatchHistoryDao watchHistoryDao = new WatchHistoryDao(PlayHistoryActivity.this);
            // When the table has no records, nothing on screen changes, even if the list shows
            // server entries.
            if (watchHistoryDao.hasRecords()) {
                watchHistoryDao.clearAll();
                if (playHistoryList != null && !playHistoryList.isEmpty()) {
                    playHistoryList.clear();
                }
                // The list may show the server's entries, which are not in playHistoryList.
                historyListView.setVisibility(View.GONE);
                rightButton.setTextColor(getResources().getColor(R.color.transparent_pray));
                rightButton.setClickable(false);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 无网络情况下加载界面
     */
    final void showLocalHistory() {
        try {
            // If reading fails, playHistoryList keeps whatever it held before.
            playHistoryList = new WatchHistoryDao(PlayHistoryActivity.this).getAll();
            Log.i("zhangsan", "CourseUrllist = " + playHistoryList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty list shows the no-data view and disables the clear button.
        if (playHistoryList != null && !playHistoryList.isEmpty()) {
            historyAdapter = new PlayHistoryAdapter(this, playHistoryList, historyListView);
            historyAdapter.setOnItemClickListener(new HistoryActivityClickListener(this));
            historyListView.setAdapter(historyAdapter);
        } else {
            rightButton.setTextColor(getResources().getColor(R.color.transparent_pray));
            rightButton.setClickable(false);
            noDataLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 清空播放历史记录
     */
    final void clearHistory() {
        // The local table is cleared first, and then the screen is loaded again in the background
        // once the application is ready.
        clearLocalHistory();
        application.executeAsync(new WaitForAppRunnable(this));
    }

    /**
     * 注册点组件
     */
    public void initViews() {
        // Must run after setContentView, which onCreate calls first.
        historyListView = (ListView) findViewById(R.id.play_history_lv);
        noDataLayout = (LinearLayout) findViewById(R.id.play_history_no_data_lin);
        clearDialogLayout = (LinearLayout) findViewById(R.id.course_cache_clear_cancel_lin);
        clearSureButton = (Button) findViewById(R.id.course_cache_clear_sure_btn);
        clearSureButton.setOnClickListener(this);
        clearCancelButton = (Button) findViewById(R.id.course_cache_clear_cancel_btn);
        clearCancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class gets each click first, and then the ids below are handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.base_header_right_btn:
                clearDialogLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.course_cache_clear_sure_btn:
                // Online, the server clears the history and PlayHistoryClearHandler finishes the
                // work on success. Offline, only local data is cleared at once, and the confirm
                // bar stays visible.
                if (ConnectivityChecker.isNetworkAvailable(PlayHistoryActivity.this)) {
                    User user = UserSession.getInstance().getCurrentUser();
                    String url = ApiMethods.PLAY_HISTORY_CLEAR;
                    Map<String, String> params = new HashMap<>();
                    LoadingDialog.showDefault(this);
                    params.put("userId", user.getUserId());
                    // PlayHistoryClearHandler matches the code 589907; the reply is parsed as a
                    // single PlayHistoryEntity.
                    HttpRequestHelper.request(url, AppConstants.apiVersion, params, clearHandler, 589907, new PlayHistoryTypeToken(this));
                } else {
                    clearHistory();
                }
                break;
            case R.id.course_cache_clear_cancel_btn:
                clearDialogLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        setContentView(R.layout.activity_my_play_history);
        setTitleText("播放历史");
        // The header's right button acts as the clear action, and its id is handled in onClick.
        rightButton.setText("清空");
        initViews();
        // The views must exist before loadHistory, because its offline path and both handlers
        // write to them.
        loadHistory();
    }

}
