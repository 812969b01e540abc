/*
 * Grid delete callback: it removes the entry at the given position from the dialog's attachments,
 * refreshes the grid and reports the new count and list through the dialog.
 */
package net.ralrivel.project.megrez.function.notice.release;

import net.ralrivel.project.megrez.function.notice.release.attach.AttachmentDeleteListener;

class AttachmentRemoveListener implements AttachmentDeleteListener {

    final AttachmentChooseDialog dialog;

    AttachmentRemoveListener(AttachmentChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDelete(int position) {
        dialog.attachments.remove(position);
        dialog.adapter.notifyDataSetChanged();
        dialog.notifyAttachChanged();
    }
}
