/*
 * Handles taps on level tags by flipping the tapped entity's selected flag in place and notifying
 * the dialog's level adapter; the dialog's confirm button later collects the selection by reading
 * these flags.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeReceiverFilterEntity;
import net.ralrivel.project.megrez.widget.flowlayout.FlowLayout;
import net.ralrivel.project.megrez.widget.flowlayout.OnTagClickListener;

class LevelTagClickListener implements OnTagClickListener {
    final ReceiverFilterHandler handler;
    /**
     * The same list the level adapter was built from, so the tapped position maps to the matching
     * entity.
     */
    final List levelList;

    LevelTagClickListener(ReceiverFilterHandler handler, List list) {
        this.handler = handler;
        levelList = list;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
        NoticeReceiverFilterEntity filterEntity = (NoticeReceiverFilterEntity) levelList.get(position);
        filterEntity.setIsSelected(!filterEntity.isSelected());
        handler.dialog.levelAdapter.notifyDataChanged();
        // Unlike the batch listener, this listener returns false; the flag has already been
        // flipped either way.
        return false;
    }
}
