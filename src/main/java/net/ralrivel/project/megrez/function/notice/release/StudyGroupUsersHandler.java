/*
 * Fills the study group detail list when the team-users load result arrives. On success the team
 * user list goes into a StudyGroupAdapter, whose StudyGroupUserCheckListener reads items back from
 * that same adapter. On failure the error text is shown in a toast.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeReceiverUsersEntity;
import net.ralrivel.project.megrez.entity.NoticeTeamUsersDataEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.StudyGroupAdapter;

class StudyGroupUsersHandler extends Handler {

    final NoticeChooseReceiverStudyGroupDetailActivity activity;
    
    StudyGroupUsersHandler(NoticeChooseReceiverStudyGroupDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.arg1) {
        case 589876:
            // A non-zero arg2 marks a failed load whose obj is the error string, so nothing else
            // is touched.
            if (msg.arg2 != 0) {
                // 加载失败时弹出提示
                String errMessage = (String) msg.obj;
                Toast.makeText(activity, errMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            NoticeTeamUsersDataEntity dataEntity = (NoticeTeamUsersDataEntity) msg.obj;
            List<NoticeReceiverUsersEntity> userList = dataEntity.getTeamUserList();
            // An empty or missing list leaves the RecyclerView without a new adapter, and
            // activity.adapter stays as it was.
            if (userList != null && !userList.isEmpty()) {
                activity.adapter = new StudyGroupAdapter(activity, userList, new StudyGroupUserCheckListener(this));
                activity.recyclerView.setAdapter(activity.adapter);
            }
            break;
        default:
            break;
        }
    
    }

}
