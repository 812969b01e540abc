/*
 * Passes an org row's toggle from a nested org page back to the adapter that opened the page, so
 * the shared selection result gets updated.
 */
package net.ralrivel.project.megrez.function.choosepeople.adapter;

import java.util.List;

import net.ralrivel.project.megrez.entity.OrgEntity;

class OrgCheckedListener implements OnOrgCheckedListener {

    /**
     * 所属处理器
     */
    final OrgsDataHandler handler;

    /**
     * 组织列表
     */
    final List orgs;

    /**
     * 构造方法
     * @param handler 所属处理器
     * @param orgs 组织列表
     */
    OrgCheckedListener(OrgsDataHandler handler, List orgs) {
        this.handler = handler;
        this.orgs = orgs;
    }

    @Override
    public void onOrgChecked(int position, boolean isChecked) {
        // The position indexes this list, which is the same list the nested OrgListAdapter
        // displays.
        OrgEntity org = (OrgEntity) orgs.get(position);
        // Records the org through the opening adapter, whose result was also handed to the nested
        // adapter; true marks the item as an org.
        handler.adapter.updateSelection(isChecked, true, org);
    }
}
