/*
 * Handles taps on batch tags by flipping the tapped entity's selected flag in place and notifying
 * the dialog's batch adapter; the dialog's confirm button later collects the selection by reading
 * these flags.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeReceiverFilterEntity;
import net.ralrivel.project.megrez.widget.flowlayout.FlowLayout;
import net.ralrivel.project.megrez.widget.flowlayout.OnTagClickListener;

class BatchTagClickListener implements OnTagClickListener {
    final ReceiverFilterHandler handler;
    /**
     * The same list the batch adapter was built from, so a position reported by the flow layout
     * indexes the matching entity.
     */
    final List batchList;

    BatchTagClickListener(ReceiverFilterHandler handler, List list) {
        this.handler = handler;
        batchList = list;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
        NoticeReceiverFilterEntity filterEntity = (NoticeReceiverFilterEntity) batchList.get(position);
        filterEntity.setIsSelected(!filterEntity.isSelected());
        // batchAdapter is assigned before this listener is attached, so it is set by the time a
        // tap arrives.
        handler.dialog.batchAdapter.notifyDataChanged();
        return true;
    }
}
