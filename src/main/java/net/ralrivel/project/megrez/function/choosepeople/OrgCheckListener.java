/*
 * Turns an org checkbox event into a call to the activity's updateSelection. It looks up the
 * OrgEntity by position in the same list given to OrgListAdapter and passes true to mark the entry
 * as an org.
 */
package net.ralrivel.project.megrez.function.choosepeople;

import java.util.List;

import net.ralrivel.project.megrez.entity.OrgEntity;
import net.ralrivel.project.megrez.function.choosepeople.adapter.OnOrgCheckedListener;

class OrgCheckListener implements OnOrgCheckedListener {
    final ChoosePeopleOrgHandler handler;
    final List list;

    OrgCheckListener(ChoosePeopleOrgHandler handler, List list) {
        this.handler = handler;
        this.list = list;
    }

    @Override
    public void onOrgChecked(int position, boolean isChecked) {
        OrgEntity membersEntity = (OrgEntity) this.list.get(position);
        handler.activity.updateSelection(isChecked, true, membersEntity);
    }
}
