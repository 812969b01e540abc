/*
 * Main-thread handler for the study-team result that closes the loading dialog and keeps the
 * StudyTeamEntity on the activity. It then either shows a no-data view or binds the team list with
 * a listener that opens group detail.
 */
package net.ralrivel.project.megrez.function.team;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.AppTeamEntity;
import net.ralrivel.project.megrez.entity.StudyTeamEntity;
import net.ralrivel.project.megrez.function.team.adapter.TeamListAdapter2;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class StudyGroupHandler extends Handler {
    final ActivityStudyGroup activity;

    StudyGroupHandler(ActivityStudyGroup activitystudygroup) {
        activity = activitystudygroup;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        LoadingDialog.dismissLoading();
        switch (message.arg1) {
            default:
                return;

            // A nonzero arg2 means failure and obj holds the error text; zero falls through, with
            // obj holding the StudyTeamEntity.
            case 589847:
                if (message.arg2 != 0) {
                    Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        // The entity is stored on the activity because TeamItemClickListener later reads its team
        // list by position.
        activity.studyTeam = (StudyTeamEntity) message.obj;
        List<AppTeamEntity> list = activity.studyTeam.getTeamList();
        // A null or empty team list hides the list view instead of binding an empty adapter.
        if (list == null || list.isEmpty()) {
            activity.groupListView.setVisibility(View.GONE);
            activity.showNoDataView(null);
            return;
        } else {
            TeamListAdapter2 teamlistadapter2 = new TeamListAdapter2(activity, activity.studyTeam.getTeamList());
            activity.groupListView.setAdapter(teamlistadapter2);
            activity.groupListView.setOnItemClickListener(new TeamItemClickListener(this));
            return;
        }
    }
}
