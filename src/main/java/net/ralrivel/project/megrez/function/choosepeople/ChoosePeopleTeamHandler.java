/*
 * Receives the team-list reply for ChoosePeopleTeamActivity and builds its adapter. Each team's
 * userCount is copied from memberCount, so the activity's total sums members. Teams found in the
 * activity's static result start checked and unavailable. A missing or empty team list shows the
 * no-data view, and a failure shows the error string from msg.obj as a toast.
 */
package net.ralrivel.project.megrez.function.choosepeople;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.OrgsDataEntity;
import net.ralrivel.project.megrez.entity.TeamEntity;
import net.ralrivel.project.megrez.function.choosepeople.adapter.TeamAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ChoosePeopleTeamHandler extends Handler {
    final ChoosePeopleTeamActivity activity;

    ChoosePeopleTeamHandler(ChoosePeopleTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed for any message, including errors and unknown codes.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            // 589864 is the request code that ChoosePeopleTeamActivity.requestTeams passes.
            case 589864:
                if (msg.arg2 == 0) {
                    OrgsDataEntity orgsDataEntity = (OrgsDataEntity) msg.obj;
                    List<TeamEntity> teamEntityList = orgsDataEntity.getTeamList();
                    List<TeamEntity> teams = new ArrayList<>();
                    if (teamEntityList != null && !teamEntityList.isEmpty()) {
                        //获取历史结果，为已选状态
                        boolean hasTeam = false;
                        // The saved teams come from the static result that onCreate sets, so this
                        // depends on onCreate having run first.
                        ArrayList<TeamEntity> arrayList = ChoosePeopleTeamActivity.choosePeopleResult.getTeams();
                        if (arrayList != null && !arrayList.isEmpty()) {
                            hasTeam = true;
                        }
                        if (teamEntityList != null && !teamEntityList.isEmpty()) {
                            for(TeamEntity teamEntity:teamEntityList){
                                // memberCount is copied into userCount because updateSelection
                                // sums userCount. A team of 8 members adds 8 to the total.
                                teamEntity.setUserCount(teamEntity.getMemberCount());
                                if (hasTeam) {
                                    // Saved teams are matched with equals, then checked and made
                                    // unavailable. All others are set False explicitly.
                                    if (arrayList != null && !arrayList.isEmpty() && arrayList.contains(teamEntity)) {
                                        teamEntity.setIsChecked(BooleanEnum.True.getValue());
                                        teamEntity.setIsAvailable(false);
                                    } else {
                                        teamEntity.setIsChecked(BooleanEnum.False.getValue());
                                    }
                                } else {
                                    teamEntity.setIsChecked(BooleanEnum.False.getValue());
                                }
                                teams.add(teamEntity);
                            }
                        }

                        if (teams != null && !teams.isEmpty()) {
                            // The listener shares the same teams list as the adapter, so a
                            // position from the adapter maps to the right entity.
                            activity.teamAdapter = new TeamAdapter(activity, teams, new TeamCheckListener(this, teams));
                            activity.recyclerView.setAdapter(activity.teamAdapter);
                        }
                    } else {
                        // The no-data view is shown only when the reply's team list is null or
                        // empty.
                        activity.showNoDataView(null);
                    }
                } else {
                    String errorStr = (String) msg.obj;
                    Toast.makeText(activity, errorStr, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
