/*
 * Searches notices by keyword and keeps a search history for each user and each send/receive type.
 * For the unreleased type the search runs against the local NoticeDao; for every other type it
 * goes to the server. Every outcome, whether a new search, a pull to refresh, a load-more or a
 * failure, is posted to SearchResultHandler under the single code 589879, with arg2 set to 0 on
 * success and -1 on failure. Refresh and load-more take the sequence of the first or last item
 * already in dataAdapter, so a first search must have filled that adapter before either can work.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ReleaseReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeListAdapter2;
import net.ralrivel.project.megrez.function.notice.list.adapter.SearchHistoryAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.storage.db.NoticeDao;
import net.ralrivel.project.megrez.widget.layoutmanager.WrapContentLayoutManager;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.OnFooterRefreshListener;
import net.ralrivel.project.megrezlib.widget.PullToRefreshRecyclerView;
import net.ralrivel.project.megrezlib.widget.PullToRefreshRecyclerViewListener;

public class NoticeSearchActivity extends SubFragmentActivity implements View.OnClickListener, PullToRefreshRecyclerViewListener, OnFooterRefreshListener {

    /**
     * Together with 0 for a fresh search, these values record which kind of request is in flight
     * in loadMode. The local DAO receives loadMode as an argument to searchBySequence.
     */
    static int REFRESH_MODE = 1;
    static int LOAD_MORE_MODE = 2;

    private ImageButton searchBackButton;
    private ImageButton searchButton;
    ImageButton deleteButton;
    private RecyclerView historyRecyclerView;
    private Button clearHistoryButton;
    private SearchHistoryAdapter historyAdapter;

    EditText searchEditText;

    PullToRefreshRecyclerView pullRefreshView;
    RecyclerView dataRecyclerView;
    LinearLayout historyLayout;
    LinearLayout dataLayout;
    TextView noHistoryView;
    TextView noDataView;
    NoticeListAdapter2 dataAdapter;

    /**
     * Read from the intent in onCreate, with a default of 0. It selects local or network search
     * and forms part of the history key.
     */
    int releaseReceiveType;
    String keyword;
    int loadMode = 0;

    private Handler handler = new SearchResultHandler(this);

    /**
     * Posts a failure result with the same code as a success but with arg2 set to -1 and no obj.
     * It also dismisses the loading dialog, because the early-return paths that call it never
     * reach a request.
     */
    private void sendSearchFailed() {
        Message msg = new Message();
        msg.arg1 = 589879;
        msg.arg2 = -1;
        handler.sendMessage(msg);
        LoadingDialog.dismissLoading();
    }

    // 初始化控件
    private void initViews() {
        searchBackButton = (ImageButton)this.findViewById(R.id.notice_search_back_btn);
        searchBackButton.setOnClickListener(this);
        searchButton = (ImageButton)this.findViewById(R.id.notice_search_search_btn);
        searchButton.setOnClickListener(this);
        searchEditText = (EditText)this.findViewById(R.id.notice_search_editText);
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(NoticeSearchActivity.this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(NoticeSearchActivity.this));
        deleteButton = (ImageButton)this.findViewById(R.id.notice_search_delete);
        deleteButton.setOnClickListener(this);

        // 历史记录
        historyLayout = (LinearLayout)this.findViewById(R.id.notice_search_history_parent);
        historyRecyclerView = (RecyclerView)this.findViewById(R.id.notice_search_history_recyclerView);
        // The history list uses WrapContentLayoutManager and the result list uses a plain
        // LinearLayoutManager.
        WrapContentLayoutManager linearLayoutManager = new WrapContentLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        historyRecyclerView.setLayoutManager(linearLayoutManager);//LayoutManager 用于摆放 Item

        // 数据搜索结果
        dataLayout = (LinearLayout)this.findViewById(R.id.notice_search_data_parent);
        pullRefreshView = (PullToRefreshRecyclerView)this.findViewById(R.id.notice_search_data_pullToRefreshRecyclerView);
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterRefreshListener(this);
        dataRecyclerView = (RecyclerView)this.findViewById(R.id.notice_search_data_recyclerView);
        LinearLayoutManager linearLayoutManagerData = new LinearLayoutManager(this);
        linearLayoutManagerData.setOrientation(LinearLayout.VERTICAL);
        dataRecyclerView.setLayoutManager(linearLayoutManagerData);//LayoutManager 用于摆放 Item

        // 无数据提示
        noDataView = (TextView)this.findViewById(R.id.notice_search_no_data);
        noHistoryView = (TextView)this.findViewById(R.id.notice_search_no_history_data);

        // 清除历史记录
        clearHistoryButton = (Button)this.findViewById(R.id.notice_search_clear_history_btn);
        clearHistoryButton.setOnClickListener(this);

        // 显示搜索历史
        showSearchHistory();
    }

    final void search() {//执行搜索动作,
        LoadingDialog.showDefault(NoticeSearchActivity.this);
        // 0 marks a fresh search, as distinct from REFRESH_MODE and LOAD_MORE_MODE.
        loadMode = 0;
        if (releaseReceiveType == ReleaseReceiveTypeEnum.UnRelease.getValue()) {
            // 本地数据库搜索
            List<NoticeEntity> unReleaseList = new ArrayList<>();
            // If the DAO throws, the list stays empty and the finally block still posts it with
            // arg2 0, so a database error shows as an empty result rather than a failure.
            try {
                NoticeDao dao = new NoticeDao(NoticeSearchActivity.this);
                unReleaseList = dao.searchByKeyword(keyword);
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                Message msg = new Message();
                msg.arg1 = 589879;
                msg.arg2 = 0;
                msg.obj = unReleaseList;
                handler.sendMessage(msg);
                LoadingDialog.dismissLoading();
            }
        } else {
            // 网络搜索
            Map<String, String> params = new HashMap<String, String>();
            // The server receives the type as a string, for example "2", along with the keyword
            // and the session user id.
            params.put("sendReceive", "" + releaseReceiveType);
            params.put("keyWord", keyword);
            params.put("userId", sessionManager.getCurrentUser().getUserId());
            HttpRequestHelper.request(ApiMethods.searchNotice,
                    AppConstants.apiVersion, params, handler, 589879, new SearchResultTypeToken(this));
        }
    }

    // 显示搜索历史
    final void showSearchHistory() {
        // The key is the username with the type appended; for example username "u" and type 2 give
        // "u2". Each user and type therefore has its own history list.
        List<String> searchHistoryList = dependencies.get(sessionManager.getCurrentUser().getUsername()+ releaseReceiveType,new ArrayList<String>());
        if (searchHistoryList != null && !searchHistoryList.isEmpty()) {
            noHistoryView.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            // Only the three newest entries are shown. subList returns a view of the stored list
            // rather than a new list.
            if(searchHistoryList.size() > 3) searchHistoryList = searchHistoryList.subList(0, 3);
            historyAdapter = new SearchHistoryAdapter(this, searchHistoryList, new SearchHistoryItemListener(this, searchHistoryList));
            historyRecyclerView.setAdapter(historyAdapter);
        } else {
            noHistoryView.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    final void saveSearchHistory() {
        String historyKey = sessionManager.getCurrentUser().getUsername()+ releaseReceiveType;
        List<String> searchHistoryList = dependencies.get(historyKey, new ArrayList<String>());
        if (searchHistoryList != null && !searchHistoryList.isEmpty()) {
            // The keyword is removed and then inserted at the front, so it appears once and moves
            // to the top. For example, with ["b","a","c"], searching "a" gives ["a","b","c"]. The
            // stored list has no size limit; only the display is trimmed to three entries.
            if (searchHistoryList.contains(keyword))searchHistoryList.remove(keyword);
            searchHistoryList.add(0, keyword);
            dependencies.save(historyKey, searchHistoryList);
        } else {
            // When no history exists yet, a new one-item list is saved instead.
            List<String> list = new ArrayList<>();
            list.add(keyword);
            dependencies.save(historyKey, list);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshRecyclerView pullToRefreshRecyclerView) {
        // 加载更多
        LoadingDialog.showDefault(NoticeSearchActivity.this);
        loadMode = LOAD_MORE_MODE;
        if(releaseReceiveType == ReleaseReceiveTypeEnum.UnRelease.getValue()) {
            NoticeDao dao = new NoticeDao(NoticeSearchActivity.this);
            Message msg = new Message();
            msg.arg1 = 589879;
            try {
                // Load-more starts from the sequence of the last item shown. If the adapter is
                // null or empty, the exception is caught and reported with arg2 set to -1.
                int count = dataAdapter.getItemCount();
                int seq = dataAdapter.getNotices().get(count -1).getSequence();
                List<NoticeEntity> unReleaseMoreList = null;
                // With a blank keyword no query runs, and obj stays null while arg2 is 0.
                if(StringUtils2.isNotBlank(keyword)) unReleaseMoreList = dao.searchBySequence(seq, loadMode, keyword);
                msg.arg2 = 0;
                msg.obj = unReleaseMoreList;
            } catch (Exception e) {
                msg.arg2 = -1;
                e.printStackTrace();
            } finally {
                handler.sendMessage(msg);
                LoadingDialog.dismissLoading();
            }
        } else {
            Map<String,String> params = new HashMap<>();
            // This guard stops an empty or missing result list from reaching get(count - 1) below.
            if (dataAdapter == null || dataAdapter.getNotices() == null || dataAdapter.getNotices().isEmpty()) {
                sendSearchFailed();
                return;
            }
            int count = dataAdapter.getItemCount();
            if (StringUtils2.isNotBlank(keyword)) params.put("keyWord", keyword);//可选
            // The server version has no try block, so an empty list is reported as failed before
            // the request is built.
            params.put("smallerThanSeq", ""+dataAdapter.getNotices().get(count -1).getSequence());
            // Besides smallerThanSeq, the request carries the type and the user id; the keyword is
            // added only when it is not blank.
            params.put("sendReceive", "" + releaseReceiveType);
            params.put("userId", sessionManager.getCurrentUser().getUserId());
            HttpRequestHelper.request(ApiMethods.searchNotice, AppConstants.apiVersion, params, handler, 589879, new OrgSortComparator(NoticeSearchActivity.this));
        }
    }

    @Override
    public void onRefresh(PullToRefreshRecyclerView pullToRefreshRecyclerView) {
        // 刷新数据
        LoadingDialog.showDefault(NoticeSearchActivity.this);
        loadMode = REFRESH_MODE;
        if (releaseReceiveType == ReleaseReceiveTypeEnum.UnRelease.getValue()) {

            NoticeDao dao = new NoticeDao(NoticeSearchActivity.this);
            Message msg = new Message();
            msg.arg1 = 589879;
            try {
                // Refresh starts from the sequence of the first item, which is the opposite end of
                // the list from the one load-more uses.
                int seq = dataAdapter.getNotices().get(0).getSequence();
                List<NoticeEntity> unReleaseMoreList = null;
                if(StringUtils2.isNotBlank(keyword)) unReleaseMoreList = dao.searchBySequence(seq, loadMode, keyword);
                msg.arg2 = 0;
                msg.obj = unReleaseMoreList;
            } catch (Exception e){
                e.printStackTrace();
                msg.arg2 = -1;
            } finally {
                handler.sendMessage(msg);
                LoadingDialog.dismissLoading();

            }
        } else {
            // 网络搜索
            Map<String, String> params = new HashMap<>();
            if (StringUtils2.isNotBlank(keyword)) params.put("keyWord", keyword);
            // This guard uses the same failure path as load-more. Here the keyword is added before
            // the guard, but that has no effect when the guard returns.
            if (dataAdapter == null || dataAdapter.getNotices() == null || dataAdapter.getNotices().isEmpty()) {
                sendSearchFailed();
                return;
            }
            // biggerThanSeq takes the first item's sequence; for example, a top item with sequence
            // 40 sends "40".
            params.put("biggerThanSeq", dataAdapter.getNotices().get(0).getSequence() + "");
            params.put("sendReceive", "" + releaseReceiveType);
            params.put("userId", sessionManager.getCurrentUser().getUserId());
            HttpRequestHelper.request(ApiMethods.searchNotice,
                    AppConstants.apiVersion, params, handler, 589879, new StudentSortComparator(NoticeSearchActivity.this));
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.notice_search_back_btn :
                // 返回
                finish();
                break;
            case R.id.notice_search_search_btn :
                // 查询
                keyword = searchEditText.getText().toString();
                // A blank keyword does nothing. Otherwise the history is saved before the search
                // runs, so the keyword is already stored when the results arrive.
                if (StringUtils2.isNotBlank(keyword)) {
                    saveSearchHistory();
                    search();
                }
                break;
            case R.id.notice_search_delete :
                // 删除
                searchEditText.setText("");
                break;
            case R.id.notice_search_clear_history_btn:
                // 清除搜索历史
                String key = sessionManager.getCurrentUser().getUsername() + releaseReceiveType;
                // Clearing saves an empty list under the same key rather than removing the key, so
                // showSearchHistory finds it empty and shows the no-history view.
                dependencies.save(key, new ArrayList<String>());
                noHistoryView.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFixedContentView(true, this.getLayoutInflater().inflate(R.layout.activity_notice_search, null));
        // This value must be read before initViews, because initViews calls showSearchHistory,
        // which builds the history key from it.
        releaseReceiveType = getIntent().getIntExtra("releaseReceiveType", 0);

        initViews();
    }


}
