/*
 * Turns a member checkbox event into the activity's updateSelection. It looks up the PeopleEntity
 * by position in the list shared with ChoosePeopleMemberAdapter and passes false to mark the entry
 * as a person rather than an org.
 */
package net.ralrivel.project.megrez.function.choosepeople;

import java.util.List;

import net.ralrivel.project.megrez.entity.PeopleEntity;
import net.ralrivel.project.megrez.function.choosepeople.adapter.OnPeopleCheckedListener;

class PeopleCheckListener implements OnPeopleCheckedListener {
    final ChoosePeopleOrgHandler handler;
    final List list;

    PeopleCheckListener(ChoosePeopleOrgHandler handler, List list) {
        this.handler = handler;
        this.list = list;
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        PeopleEntity userEntity = (PeopleEntity) this.list.get(position);
        handler.activity.updateSelection(isChecked, false, userEntity);
    }
}
