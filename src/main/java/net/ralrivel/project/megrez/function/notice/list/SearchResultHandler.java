/*
 * Applies search replies to NoticeSearchActivity. Every message dismisses the loading dialog, and
 * only the search code is handled. On success, results are merged by loadMode: prepended for
 * refresh, appended for load more, replaced otherwise. The adapter is created on the first
 * non-empty result, and then either the list or the no-data view is shown. On failure the activity
 * shows its search history and the error text in obj is toasted.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeListAdapter2;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

//搜索结果Handler
class SearchResultHandler extends Handler {
    final NoticeSearchActivity activity;

    SearchResultHandler(NoticeSearchActivity noticesearchactivity) {
        super();
        activity = noticesearchactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        LoadingDialog.dismissLoading();
        switch (message.arg1) {
            default:
                break;

            case 589879:
            	//搜索结果返回，非初始模式时结束刷新
                if (activity.pullRefreshView != null
                        && activity.loadMode != 0) {
                    activity.pullRefreshView.onRefreshComplete();
                }
                if (message.arg2 == 0) {
                	//显示搜索结果布局，隐藏无搜索历史界面、搜索历史布局
                    activity.dataLayout.setVisibility(View.VISIBLE);
                    activity.noHistoryView.setVisibility(View.GONE);
                    activity.historyLayout.setVisibility(View.GONE);
                    //取出搜索结果
                    List list = (List) message.obj;
                    //搜索结果不为空
                    if (list != null && !list.isEmpty()) {
                    	//消息适配器为空，创建
                        if (activity.dataAdapter == null) {
                        	//创建消息适配器
                            activity.dataAdapter = new NoticeListAdapter2(activity, list,
                                    activity.releaseReceiveType, new SearchItemClickListener(this));
                            activity.dataRecyclerView.setAdapter(activity.dataAdapter);
                        } else {
                        	//刷新模式为下拉模式，将获取的列表在索引0处插入原通知列表
                            if (activity.loadMode == NoticeSearchActivity.REFRESH_MODE) {
                                // For example, existing [a, b] with result [c] becomes [c, a, b]
                                // here, and [a, b, c] under load more.
                                activity.dataAdapter.getNotices().addAll(0, list);
                            }
                            //刷新模式为加载更多模式，在原通知列表末尾插入获取的列表
                            else if (activity.loadMode == NoticeSearchActivity.LOAD_MORE_MODE) {
                                activity.dataAdapter.getNotices().addAll(list);
                            }
                            //其他模式，替换通知列表
                            else {
                                // Any other mode, including the initial 0, replaces the list.
                                activity.dataAdapter.setNotices(list);
                            }
                            // Only runs when the adapter already existed, since a new adapter is
                            // set on the view directly.
                            activity.dataAdapter.notifyDataSetChanged();
                        }
                    }
                    //消息适配器为空同时通知列表为空，显示无数据界面
                    if (activity.dataAdapter == null && (list == null || list.isEmpty())) {
                        // No adapter and no results: the list is hidden and the no-data view is
                        // shown.
                        activity.pullRefreshView.setVisibility(View.GONE);
                        activity.noDataView.setVisibility(View.VISIBLE);
                    }
                    //消息适配器不为空，同时通知列表为空，同时刷新模式为初始模式，显示无数据界面
                    if (activity.dataAdapter != null && (list == null || list.isEmpty())
                            && activity.loadMode == 0) {
                    	//显示无数据界面，不显示通知列表
                        activity.pullRefreshView.setVisibility(View.GONE);
                        // An empty reply in initial mode means no matches, even if an adapter
                        // remains from an earlier search.
                        activity.noDataView.setVisibility(View.VISIBLE);
                    }
                    //消息适配器不为空，判断通知列表是否为空，如果为空给出提示
                    else if (activity.dataAdapter != null) {
                    	//显示通知列表，隐藏无数据界面
                        activity.pullRefreshView.setVisibility(View.VISIBLE);
                        // A non-empty reply always shows the list. An empty refresh or load-more
                        // reply keeps the existing list and only toasts that there is no more
                        // data.
                        activity.noDataView.setVisibility(View.GONE);
                        if (list == null || list.isEmpty()) {
                    		//没有更多数据，给出提示
                            Toast.makeText(activity, "没有更多的数据了！", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                	//显示无网络界面
                    activity.showSearchHistory();
                    //显示错误提示
                    Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
