/*
 * Fills MyExamActivity's exam list from the reply tagged 589925. A non-empty list of MyExamEntity
 * gets a new MyExamAdapter on the list view, and the header shows the first exam's batch code and
 * room address. An empty or null list, or a failed request whose obj is a String, shows the
 * no-data layout and hides both the header and the list; a failure also raises a toast.
 */
package net.ralrivel.project.megrez.function.exam;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.ExamRoomListEntity;
import net.ralrivel.project.megrez.entity.MyExamEntity;
import net.ralrivel.project.megrez.function.exam.adapter.MyExamAdapter;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class MyExamHandler extends Handler {
    /**
     * 所属界面实例
     */
    final MyExamActivity activity;

    MyExamHandler(MyExamActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message closes the loading dialog, whatever its tag.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589925:
                if (msg.arg2 == 0) {
                    // The cast is unchecked, so a list with another element type would fail only
                    // later, when an element is read as MyExamEntity.
                    List<MyExamEntity> lst = (List<MyExamEntity>) msg.obj;
                    if (lst != null && !lst.isEmpty()) {
                        activity.noDataLayout.setVisibility(View.GONE);
                        activity.examInfoLayout.setVisibility(View.VISIBLE);
                        activity.examListView.setVisibility(View.VISIBLE);
                        // Each reply builds a new adapter and stores it on the activity, replacing
                        // any earlier one rather than updating it.
                        activity.examAdapter = new MyExamAdapter(lst, activity);
                        activity.examListView.setAdapter(activity.examAdapter);
                        // A divider height of zero hides the list's built-in separators.
                        activity.examListView.setDividerHeight(0);
                        // The header shows the first item's batch code and its first room's
                        // address; an item with an empty room list shows no address.
                        activity.examBatchCodeView.setText(lst.get(0).getExamBatchCode());
                        List<?> roomList = lst.get(0).getExamRoomList();
                        if (roomList != null && !roomList.isEmpty()) {
                            // The room list element is cast to ExamRoomListEntity, so each entry
                            // is expected to be of that type.
                            activity.examPlaceAddressView.setText(((ExamRoomListEntity) roomList.get(0)).getExamPlaceAddress());
                        } else {
                            activity.examPlaceAddressView.setText("");
                        }
                    } else {
                        activity.noDataLayout.setVisibility(View.VISIBLE);
                        activity.examInfoLayout.setVisibility(View.GONE);
                        activity.examListView.setVisibility(View.GONE);
                    }
                } else {
                    // On failure obj must be a String message.
                    String message = (String) msg.obj;
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.examInfoLayout.setVisibility(View.GONE);
                    activity.examListView.setVisibility(View.GONE);
                    Toast.makeText(MegrezApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
