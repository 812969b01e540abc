/*
 * Connects the attach package's team check callback to the activity. It resolves the position
 * against the team list the adapter shows and passes that row, with its new state, to
 * updateSelection.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;

class TeamCheckListener implements net.ralrivel.project.megrez.function.notice.release.attach.TeamCheckListener {

    private final ChooseReceiverHandler handler;
    private final List items;

    TeamCheckListener(ChooseReceiverHandler handler, List items) {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public void onItemCheckChanged(int position, boolean isChecked) {
        NoticeChooseReceiverEntity checked = (NoticeChooseReceiverEntity) items.get(position);
        handler.activity.updateSelection(isChecked, checked);
    }
}
