/*
 * On each check change in the local file adapter, sets the activity's selectedCount from the
 * adapter's selected files and rewrites the title as the count over fileCount.
 */
package net.ralrivel.project.megrez.function.notice.release;

import net.ralrivel.project.megrez.function.notice.release.attach.LocalFileCheckListener;

class LocalSelectionListener implements LocalFileCheckListener {
    final LocalFilesHandler handler;

    LocalSelectionListener(LocalFilesHandler localFilesHandler) {
        handler = localFilesHandler;
    }

    @Override
    public void onCheckChanged(boolean checked) {
        // The count is taken from the adapter, so the checked argument is not needed.
        handler.activity.selectedCount = handler.activity.adapter.getSelectedFiles().size();
        handler.activity.titleText.setText("已选择(" + handler.activity.selectedCount + "/" + handler.activity.fileCount + ")");
    }
}
