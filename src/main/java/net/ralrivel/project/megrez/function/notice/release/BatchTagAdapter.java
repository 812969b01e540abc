/*
 * Supplies the batch filter entries to a tag flow layout and draws each tag through the owning
 * dialog's createTagView, so a batch tag's look follows the entity's selected flag.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeReceiverFilterEntity;
import net.ralrivel.project.megrez.widget.flowlayout.FlowLayout;
import net.ralrivel.project.megrez.widget.flowlayout.TagAdapter;

class BatchTagAdapter extends TagAdapter<NoticeReceiverFilterEntity> {
    final ReceiverFilterHandler handler;

    BatchTagAdapter(ReceiverFilterHandler handler, List list) {
        super(list);
        this.handler = handler;
    }

    @Override
    public View getView(FlowLayout flowLayout, int position, NoticeReceiverFilterEntity filterEntity) {
        // The view is rebuilt from the entity each time, so a notify call after a flag change is
        // enough to restyle the tag.
        return handler.dialog.createTagView(flowLayout, filterEntity);
    }
}
