/*
 * Handles the HTTP replies for ChooseVolunteerActivity and builds the selection UI from them.
 * msg.arg1 carries the request id. When msg.arg2 is 0, msg.obj is the parsed entity; otherwise it
 * is an error text, which is shown as a toast. For both load replies it fills paperAdapter with
 * the available papers and volunteerAdapter with the chosen ones, then attaches click listeners
 * and touch helpers. Those listeners reach the activity through this handler's activity field. A
 * successful save opens ThesisActivity.
 */
package net.ralrivel.project.megrez.function.thesis;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.ThesisListEntity;
import net.ralrivel.project.megrez.entity.ThesisUserEntity;
import net.ralrivel.project.megrez.function.thesis.adapter.UserListAdapter;
import net.ralrivel.project.megrez.function.thesis.adapter.VolunteerAdapter;

class ChooseVolunteerHandler extends Handler {

    /**
     * These values must match the ones the activity passes to HttpRequestHelper.request, or the
     * reply falls through to default.
     */
    public static final int HTTP_GET_THESIS_TITLES = 589956;
    public static final int HTTP_SAVE_THESIS_APPLICATION = 589957;
    public static final int HTTP_GET_THESIS_TITLES_MODIFIED= 589959;
    final ChooseVolunteerActivity activity;

    ChooseVolunteerHandler(ChooseVolunteerActivity activity) {
        this.activity = activity;
    }

    //根据msg.arg1区分网络请求，处理相应的UI。
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every request path in the activity creates loadingDialog before it sends, so it is set
        // whenever a reply arrives.
        activity.loadingDialog.dismiss();
        switch (msg.arg1) {
            //网络请求标识响应处理不同UI
            case HTTP_GET_THESIS_TITLES:
                if (msg.arg2 == 0) {
                    ThesisListEntity tunionEntranceEntity = (ThesisListEntity) msg.obj;
                    // A null paper list leaves both lists without adapters and shows no message.
                    if (tunionEntranceEntity.getPaperList() != null) {
                        activity.setupRecyclerViews();
                        activity.paperAdapter = new UserListAdapter(tunionEntranceEntity.getPaperList());
                        activity.paperAdapter.setItemClickListener(new ListPaperClickListener(this));
                        activity.paperRecyclerView.setAdapter(activity.paperAdapter);
                        activity.attachDragHelper();
                        // A new application starts with no chosen entries.
                        activity.volunteerAdapter = new VolunteerAdapter(null, activity);
                        activity.volunteerAdapter.setItemClickListener(new VolunteerItemClickListener(this));
                        activity. volunteerRecyclerView.setAdapter(activity.volunteerAdapter);
                        // The volunteer list allows drags up and down to reorder the choices, and
                        // swipes to the right.
                        VolunteerDragCallback callback = new VolunteerDragCallback(this, ItemTouchHelper.UP
                                | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT);
                        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
                        itemTouchHelper.attachToRecyclerView(activity.volunteerRecyclerView);
                    }
                } else {
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;
            case HTTP_SAVE_THESIS_APPLICATION:
                if (msg.arg2 == 0) {
                    // Finishing this screen means Back does not return to the submitted choices.
                    Intent intent = new Intent(this.activity, ThesisActivity.class);
                    activity.startActivity(intent);
                    activity.finish();

                } else {
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;

            case HTTP_GET_THESIS_TITLES_MODIFIED:
                if (msg.arg2 == 0) {
                    ThesisListEntity tunionEntranceEntity = (ThesisListEntity) msg.obj;
                    if (tunionEntranceEntity.getPaperList() != null) {
                        for (int j = 0; j < tunionEntranceEntity.getUserPaperList().size(); j++) {

                            // The id "0" entry is the typed choice that submitVolunteers appends;
                            // its name is restored into the text field and it is dropped from the
                            // chosen list.
                            if (tunionEntranceEntity.getUserPaperList().get(j).getId().equals("0")) {
                                activity.volunteerInput.setText(tunionEntranceEntity.getUserPaperList().get(j).getName());
                                tunionEntranceEntity.getUserPaperList().remove(j);
                            }
                        }
                        activity.setupRecyclerViews();
                        List<ThesisUserEntity> testList = tunionEntranceEntity.getPaperList();
                        // Removes from the paper list each paper whose name matches a chosen
                        // entry, so no paper appears in both lists. For example, papers [A,B,C]
                        // with B chosen: at i=1, B is removed and i becomes 0, then i=1 checks C,
                        // leaving [A,C].
                        for (int i = 0; i < testList.size(); i++) {
                            List<ThesisUserEntity> voluteerList = tunionEntranceEntity.getUserPaperList();
                            for (int n = 0; n < tunionEntranceEntity.getUserPaperList().size(); n++)
                                if (testList.get(i).getName().equals(voluteerList.get(n).getName())) {
                                    tunionEntranceEntity.getPaperList().remove(i);
                                    // 移除后下一项移到当前位置，需重新检查
                                    i--;
                                    break;
                                }

                        }

                        // Modify mode uses the Modify listeners, and a PaperTouchCallback that is
                        // also given the reply entity.
                        activity.paperAdapter = new UserListAdapter(tunionEntranceEntity.getPaperList());
                        activity.paperAdapter.setItemClickListener(new ModifyPaperClickListener(this));
                        activity.paperRecyclerView.setAdapter(activity.paperAdapter);
                        activity.attachDragHelper();
                        // The earlier choices fill the volunteer list.
                        activity.volunteerAdapter = new VolunteerAdapter(tunionEntranceEntity.getUserPaperList(),
                                activity);
                        activity.volunteerAdapter.setItemClickListener(new ModifyVolunteerItemClickListener(this));
                        activity.volunteerRecyclerView.setAdapter(activity.volunteerAdapter);
                        PaperTouchCallback callback = new PaperTouchCallback(this, ItemTouchHelper.UP
                                | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT, tunionEntranceEntity);
                        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
                        itemTouchHelper.attachToRecyclerView(activity.volunteerRecyclerView);

                    }
                } else {
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

}
