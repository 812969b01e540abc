/*
 * Applies the results of notice list requests to NoticeFragment on the handler's thread. Message
 * code 589827 carries released notices and 589829 received notices. An arg2 of 0 means msg.obj is
 * a list of NoticeEntity; any other value means it is an error string to toast. The first
 * non-empty list creates the matching adapter and attaches it to its RecyclerView, and later lists
 * are merged according to the fragment's loadMode. The fragment's adapter fields, refresh lists
 * and no-data views are shared state that this handler both reads and replaces.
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

class NoticeMessageHandler extends Handler {

    final NoticeFragment fragment;

    NoticeMessageHandler(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog closes for every message, even codes the switch does not handle.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            // released notices
            case 589827:
                // The refresh indicator is completed only when loadMode is not 0 and the list
                // exists.
                if (fragment.releasedRefreshList != null && fragment.loadMode != 0) {
                    fragment.releasedRefreshList.onRefreshComplete();
                }
                if (msg.arg2 == 0) {
                    List<NoticeEntity> data = (List<NoticeEntity>) msg.obj;
                    // A null or empty list changes no adapter, so notices already shown stay on
                    // screen.
                    if (data != null && !data.isEmpty()) {
                        if (fragment.releasedAdapter == null) {
                            fragment.releasedAdapter = new NoticeReleasedAdapter(fragment.context, data);
                            // Only the released adapter gets an item click listener, which opens
                            // the detail screen for the tapped row.
                            fragment.releasedAdapter.setItemClickListener(new NoticeOpenListener(NoticeMessageHandler.this));
                            fragment.releasedRecyclerView.setAdapter(fragment.releasedAdapter);
                        } else {
                            // Refresh puts new notices first: with [C, D] shown and [A, B]
                            // arriving, the list becomes [A, B, C, D]. Load-more appends them, and
                            // any other mode replaces the list outright.
                            if (fragment.loadMode == NoticeFragment.MODE_REFRESH) {
                                fragment.releasedAdapter.getNotices().addAll(0, data);
                            } else if (fragment.loadMode == NoticeFragment.MODE_LOAD_MORE) {
                                fragment.releasedAdapter.getNotices().addAll(data);
                            } else {
                                fragment.releasedAdapter.setNotices(data);
                            }
                            fragment.releasedAdapter.notifyDataSetChanged();
                        }
                    }
                    // With no adapter yet and no data, the list is hidden behind the no-data view;
                    // this is the only path that shows that view.
                    if (fragment.releasedAdapter == null && (data == null || data.isEmpty())) {
                        fragment.releasedRefreshList.setVisibility(View.GONE);
                        fragment.releasedNoDataView.setVisibility(View.VISIBLE);
                    }
                    // Once an adapter exists the list is shown again, and an empty result is
                    // toasted as no more data whatever the loadMode.
                    if (fragment.releasedAdapter != null) {
                        fragment.releasedRefreshList.setVisibility(View.VISIBLE);
                        fragment.releasedNoDataView.setVisibility(View.GONE);
                        if (data == null || data.isEmpty()) {
                            Toast.makeText(fragment.context, "没有更多的数据了！",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // On failure msg.obj must be a String; adapters and views are left unchanged.
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(fragment.context, errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            // received notices
            case 589829:
                // Both received refresh lists are completed when present, since either one may be
                // the list in use.
                if (fragment.receivedRefreshList != null && fragment.loadMode != 0) {
                    fragment.receivedRefreshList.onRefreshComplete();
                }
                if (fragment.studentReceivedRefreshList != null && fragment.loadMode != 0) {
                    fragment.studentReceivedRefreshList.onRefreshComplete();
                }
                if (msg.arg2 == 0) {
                    List<NoticeEntity> data = (List<NoticeEntity>) msg.obj;
                    if (data != null && !data.isEmpty()) {
                        // Unlike the released list, no item click listener is attached to the
                        // received adapter here.
                        if (fragment.receivedAdapter == null) {
                            fragment.receivedAdapter = new NoticeListAdapter(fragment.context, data);
                            // isStudent() decides which RecyclerView gets the adapter, and the
                            // visibility steps below branch the same way. Its answer must stay the
                            // same across messages, or the adapter and the shown list would belong
                            // to different views.
                            if(fragment.isStudent()){
                                fragment.studentReceivedRecyclerView.setAdapter(fragment.receivedAdapter);
                            }else{
                                fragment.receivedRecyclerView.setAdapter(fragment.receivedAdapter);
                            }
                        } else {
                            // Merging follows the same loadMode rules as the released list:
                            // refresh prepends, load-more appends, and any other mode replaces.
                            if (fragment.loadMode == NoticeFragment.MODE_REFRESH) {
                                fragment.receivedAdapter.getNotices().addAll(0, data);
                            } else if (fragment.loadMode == NoticeFragment.MODE_LOAD_MORE) {
                                fragment.receivedAdapter.getNotices().addAll(data);
                            } else {
                                fragment.receivedAdapter.setNotices(data);
                            }
                            fragment.receivedAdapter.notifyDataSetChanged();
                        }
                    }
                    // The no-data view appears only before any received adapter exists, on the
                    // student or non-student views as isStudent() selects.
                    if (fragment.receivedAdapter == null && (data == null || data.isEmpty())) {
                        if(fragment.isStudent()){
                            fragment.studentReceivedRefreshList.setVisibility(View.GONE);
                            fragment.studentReceivedNoDataView.setVisibility(View.VISIBLE);
                        }else{
                            fragment.receivedRefreshList.setVisibility(View.GONE);
                            fragment.receivedNoDataView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (fragment.receivedAdapter != null) {
                        if(fragment.isStudent()){
                            fragment.studentReceivedRefreshList.setVisibility(View.VISIBLE);
                            fragment.studentReceivedNoDataView.setVisibility(View.GONE);
                        }else{
                            fragment.receivedRefreshList.setVisibility(View.VISIBLE);
                            fragment.receivedNoDataView.setVisibility(View.GONE);
                        }
                        if (data == null || data.isEmpty()) {
                            Toast.makeText(fragment.context, "没有更多的数据了！",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // The error text from msg.obj is shown as is, and the received list is left
                    // untouched.
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(fragment.context, errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
