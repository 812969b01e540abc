/*
 * Callback from the department adapter that asks the org detail activity to recount and redraw its
 * selected total whenever the adapter reports a change.
 */
package net.ralrivel.project.megrez.function.notice.release;

import net.ralrivel.project.megrez.function.notice.release.attach.ChangeListener;

class OrgRefreshListener implements ChangeListener {
    final OrgDetailHandler handler;
    
    OrgRefreshListener(OrgDetailHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onChanged() {
        handler.orgActivity.updateSelectedCount();
    }

}
