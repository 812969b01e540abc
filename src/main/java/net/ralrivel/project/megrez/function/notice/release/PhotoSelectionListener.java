/*
 * On each check change in the photo grid, sets the activity's selectedCount from the photo
 * adapter's selected paths and rewrites the title as the count over photoCount.
 */
package net.ralrivel.project.megrez.function.notice.release;

import net.ralrivel.project.megrez.function.notice.release.attach.PhotoCheckListener;

class PhotoSelectionListener implements PhotoCheckListener {
    final ChooseAttachmentHandler handler;

    PhotoSelectionListener(ChooseAttachmentHandler chooseAttachmentHandler) {
        handler = chooseAttachmentHandler;
    }

    @Override
    public void onCheckChanged(boolean checked) {
        // Recounting from the adapter keeps the title right no matter which image was toggled.
        handler.activity.selectedCount = handler.activity.photoAdapter.getSelectedPaths().size();
        handler.activity.titleText.setText("已选择(" + handler.activity.selectedCount + "/" + handler.activity.photoCount + ")");
    }
}
