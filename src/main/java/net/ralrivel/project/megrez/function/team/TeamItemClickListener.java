/*
 * Opens the group detail screen for the tapped team, passing its id and name as the TeamID and
 * TeamName extras.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TeamItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final StudyGroupHandler handler;

    TeamItemClickListener(StudyGroupHandler studygrouphandler) {
        handler = studygrouphandler;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Position i is used directly on the stored team list, so it must match the order in which
        // the adapter shows the teams.
        String id = handler.activity.studyTeam.getTeamList().get(i).getId();
        String name = handler.activity.studyTeam.getTeamList().get(i).getName();
        Intent intent = new Intent(handler.activity, ActivityGroupDetail.class);
        intent.putExtra("TeamID", id);
        intent.putExtra("TeamName", name);
        handler.activity.startActivity(intent);
    }
}
