/*
 * On each check change in the file adapter, sets the activity's selectedCount from the adapter's
 * selected paths and rewrites the title as the count over the limit held in photoCount.
 */
package net.ralrivel.project.megrez.function.notice.release;

import net.ralrivel.project.megrez.function.notice.release.attach.FileCheckListener;

class FileSelectionListener implements FileCheckListener {
    final ChooseAttachmentHandler handler;

    FileSelectionListener(ChooseAttachmentHandler chooseAttachmentHandler) {
        handler = chooseAttachmentHandler;
    }

    @Override
    public void onCheckChanged(int position, boolean checked) {
        // The count is read fresh from the adapter rather than adjusted, so position and checked
        // are not used.
        handler.activity.selectedCount = handler.activity.fileAdapter.getSelectedPaths().size();
        handler.activity.titleText.setText("已选择(" + handler.activity.selectedCount + "/" + handler.activity.photoCount + ")");
    }
}
