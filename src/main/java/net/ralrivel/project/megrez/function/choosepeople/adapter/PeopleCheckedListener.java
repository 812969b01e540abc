/*
 * Passes a member toggle from a nested org page to the opening OrgListAdapter, which adds or
 * removes the person in the shared selection result.
 */
package net.ralrivel.project.megrez.function.choosepeople.adapter;

import java.util.List;

import net.ralrivel.project.megrez.entity.PeopleEntity;

class PeopleCheckedListener implements OnPeopleCheckedListener {

    /**
     * 所属处理器
     */
    final OrgsDataHandler handler;

    /**
     * 成员列表
     */
    final List people;

    /**
     * 构造方法
     * @param handler 所属处理器
     * @param people 成员列表
     */
    PeopleCheckedListener(OrgsDataHandler handler, List people) {
        this.handler = handler;
        this.people = people;
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        // The position indexes the same list given to ChoosePeopleMemberAdapter, so it picks the
        // entity that was just toggled.
        PeopleEntity people = (PeopleEntity) this.people.get(position);
        // false marks the item as a person rather than an org.
        handler.adapter.updateSelection(isChecked, false, people);
    }
}
