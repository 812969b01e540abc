/*
 * Keeps ChoosePeopleOrgUsersActivity's checkedCount and its label in step with each tick or untick
 * that OrgUsersAdapter reports, adding or subtracting one per event.
 */
package net.ralrivel.project.megrez.function.choosepeople;

import net.ralrivel.project.megrez.function.choosepeople.adapter.OnOrgUserCheckedListener;

class CountChangeListener implements OnOrgUserCheckedListener {
    final ChoosePeopleOrgUsersHandler handler;

    CountChangeListener(ChoosePeopleOrgUsersHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onOrgUserChecked(int position, boolean isCheked) {
        handler.activity.checkedCount = isCheked ? handler.activity.checkedCount + 1 : handler.activity.checkedCount - 1;
        handler.activity.numText.setText("已选择" + handler.activity.checkedCount + "人");
    }
}
