/*
 * Applies finished notice loads to NoticeActivity as Handler messages. Each message carries a code
 * in arg1, a status in arg2 (0 for success) and in obj either the loaded List<NoticeEntity> or an
 * error string. Code 589827 feeds the released list and 589829 the received list, which goes to
 * the student or general view. For both, the adapter is created on the first non-empty load, later
 * loads are merged by the activity's refreshMode, and then the list and its empty-state layout are
 * toggled.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeListAdapter;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeReleasedAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 *@description    列表处理
 */
class NoticeListHandler extends Handler {


    /**
     * Activity whose adapters, pull-to-refresh views and layouts this handler reads and replaces.
     */
    final NoticeActivity activity;

    NoticeListHandler(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed for every message, including codes this switch ignores.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589827 :
                // The refresh control is completed only when refreshMode is nonzero, and before
                // arg2 is checked, so a failed load also ends it.
                if(activity.refreshMode != 0 && activity.releasedPullToRefresh != null){
                    activity.releasedPullToRefresh.onRefreshComplete();
                }
                if(msg.arg2 == 0){
                    // On success obj is taken as the notice list; it may be null or empty.
                    List<NoticeEntity> noticeEntityList = (List<NoticeEntity>)msg.obj;
                    if(noticeEntityList != null && !noticeEntityList.isEmpty()){
                        if(activity.releasedAdapter == null){
                            // First non-empty load: the adapter is built around this list and
                            // given the detail listener, which reaches the activity through this
                            // handler.
                            activity.releasedAdapter = new NoticeReleasedAdapter(activity.context, noticeEntityList);
                            //条目点击
                            activity.releasedAdapter.setItemClickListener(new NoticeDetailListener(this));
                            activity.releasedRecyclerView.setAdapter(activity.releasedAdapter);
                        }else{
                            if(activity.refreshMode == activity.REFRESH_NEWER){//下拉刷新,汇总获取新的数据
                                // Example with current notices [A, B] and a result [X]:
                                // REFRESH_NEWER gives [X, A, B], REFRESH_OLDER gives [A, B, X],
                                // any other mode replaces the list with [X].
                                activity.releasedAdapter.getNotices().addAll(0, noticeEntityList);
                            }else if(activity.refreshMode == activity.REFRESH_OLDER){//上拉刷新 累加数据
                                activity.releasedAdapter.getNotices().addAll(noticeEntityList);
                            }else{
                                activity.releasedAdapter.setNotices(noticeEntityList);
                            }
                            activity.releasedAdapter.notifyDataSetChanged();
                        }
                    }
                    // Only an empty result with no adapter yet shows the no-data layout; once an
                    // adapter exists an empty result keeps the list visible and only toasts that
                    // there is no more data.
                    if(activity.releasedAdapter == null && (noticeEntityList == null || noticeEntityList.isEmpty())){
                        activity.releasedPullToRefresh.setVisibility(View.GONE);
                        activity.releasedNoDataLayout.setVisibility(View.VISIBLE);
                    }
                    if(activity.releasedAdapter != null) {
                        activity.releasedPullToRefresh.setVisibility(View.VISIBLE);
                        activity.releasedNoDataLayout.setVisibility(View.GONE);
                        if(noticeEntityList == null || noticeEntityList.isEmpty()){
                            Toast.makeText(activity.context, "没有更多的数据了！", Toast.LENGTH_LONG).show();
                        }
                    }

                }else{
                    // Nonzero arg2 means obj is the error text, shown as a short toast.
                    String errorMsg = (String)msg.obj;
                    Toast.makeText(activity.context, errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 589829:
                // Both received-side refresh controls are completed when present, since the same
                // code serves the student and general views.
                if(activity.refreshMode != 0){
                    if(activity.receivedPullToRefresh != null){
                        activity.receivedPullToRefresh.onRefreshComplete();
                    }
                    if(activity.studentPullToRefresh != null){
                        activity.studentPullToRefresh.onRefreshComplete();
                    }
                }
                if(msg.arg2 == 0){
                    List<NoticeEntity> noticeEntityList = (List<NoticeEntity>)msg.obj;
                    if(noticeEntityList != null && !noticeEntityList.isEmpty()){
                        if(activity.receivedAdapter == null){
                            // The received adapter goes into the student recycler view or the
                            // general one depending on isStudent(); no click listener is set on it
                            // here.
                            activity.receivedAdapter = new NoticeListAdapter(activity.context, noticeEntityList);
                            if(activity.isStudent()){
                                activity.studentRecyclerView.setAdapter(activity.receivedAdapter);
                            }else {
                                activity.receivedRecyclerView.setAdapter(activity.receivedAdapter);
                            }
                        }else{
                            // Same merge rule as the released list: prepend for REFRESH_NEWER,
                            // append for REFRESH_OLDER, replace otherwise, then a full redraw.
                            if(activity.refreshMode == activity.REFRESH_NEWER){//下拉刷新,汇总获取新的数据
                                activity.receivedAdapter.getNotices().addAll(0, noticeEntityList);
                            }else if(activity.refreshMode == activity.REFRESH_OLDER){//上拉刷新 累加数据
                                activity.receivedAdapter.getNotices().addAll(noticeEntityList);
                            }else{
                                activity.receivedAdapter.setNotices(noticeEntityList);
                            }
                            activity.receivedAdapter.notifyDataSetChanged();
                        }

                    }
                    // Empty-state and visibility handling mirrors the released branch, but picks
                    // the student or general views by isStudent().
                    if(activity.receivedAdapter == null && (noticeEntityList == null || noticeEntityList.isEmpty())){
                        if(activity.isStudent()){
                            activity.studentPullToRefresh.setVisibility(View.GONE);
                            activity.studentNoDataLayout.setVisibility(View.VISIBLE);
                        }else {
                            activity.receivedPullToRefresh.setVisibility(View.GONE);
                            activity.receivedNoDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if(activity.receivedAdapter != null) {
                        if(activity.isStudent()){
                            activity.studentPullToRefresh.setVisibility(View.VISIBLE);
                            activity.studentNoDataLayout.setVisibility(View.GONE);
                        }else{
                            activity.receivedPullToRefresh.setVisibility(View.VISIBLE);
                            activity.receivedNoDataLayout.setVisibility(View.GONE);
                        }
                        if(noticeEntityList == null || noticeEntityList.isEmpty()){
                            Toast.makeText(activity.context, "没有更多的数据了！", Toast.LENGTH_LONG).show();
                        }
                    }
                }else{
                    //错误提示
                    String errorMsg = (String)msg.obj;
                    Toast.makeText(activity.context, errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
