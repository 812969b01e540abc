/*
 * Maps a tap reported by TeamAdapter to its TeamEntity by position in the list shared with that
 * adapter. It then calls ChoosePeopleTeamActivity.changeSelection, which updates the static result
 * and the member count label.
 */
package net.ralrivel.project.megrez.function.choosepeople;

import java.util.List;

import net.ralrivel.project.megrez.entity.TeamEntity;
import net.ralrivel.project.megrez.function.choosepeople.adapter.TeamCheckedListener;

class TeamCheckListener implements TeamCheckedListener {
    final ChoosePeopleTeamHandler handler;
    final List list;

    TeamCheckListener(ChoosePeopleTeamHandler handler, List list) {
        this.handler = handler;
        this.list = list;
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        TeamEntity teamEntity = (TeamEntity)this.list.get(position);
        ChoosePeopleTeamActivity.changeSelection(handler.activity, isChecked, teamEntity);
    }
}
