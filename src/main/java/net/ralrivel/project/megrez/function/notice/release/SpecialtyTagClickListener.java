/*
 * Handles taps on specialty tags by flipping the tapped entity's selected flag in place and
 * notifying the dialog's specialty adapter; the confirm button later reads these flags.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeReceiverFilterEntity;
import net.ralrivel.project.megrez.widget.flowlayout.FlowLayout;
import net.ralrivel.project.megrez.widget.flowlayout.OnTagClickListener;

class SpecialtyTagClickListener implements OnTagClickListener {
    final ReceiverFilterHandler handler;
    /**
     * The same list the specialty adapter was built from, so the tapped position maps to the
     * matching entity.
     */
    final List specialtyList;

    SpecialtyTagClickListener(ReceiverFilterHandler handler, List specialtyList) {
        this.handler = handler;
        this.specialtyList = specialtyList;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
        NoticeReceiverFilterEntity filterEntity = (NoticeReceiverFilterEntity) specialtyList.get(position);
        filterEntity.setIsSelected(!filterEntity.isSelected());
        // specialtyAdapter is set before this listener is attached, so it is in place by the time
        // a tap arrives.
        handler.dialog.specialtyAdapter.notifyDataChanged();
        return false;
    }
}
