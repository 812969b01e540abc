/*
 * Sends a member row's check change to the activity's updateSelection, looking the row up by
 * position in the same list the member adapter was built from; items is a raw List, so each item
 * is cast.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.ReceiverCheckListener;

class MemberCheckListener implements ReceiverCheckListener {

    private final ChooseReceiverHandler handler;
    private final List items;

    MemberCheckListener(ChooseReceiverHandler handler, List items) {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public void onReceiverChecked(int position, boolean isChecked) {
        // The position must be inside items, or get throws IndexOutOfBoundsException.
        NoticeChooseReceiverEntity checked = (NoticeChooseReceiverEntity) items.get(position);
        handler.activity.updateSelection(isChecked, checked);
    }
}
