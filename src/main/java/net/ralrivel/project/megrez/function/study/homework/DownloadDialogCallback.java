package net.ralrivel.project.megrez.function.study.homework;

import net.ralrivel.project.megrez.widget.dialog.PreviewCallback;

/**
 * Passed to LoadingDialog.showMessageWithCallback for the duration of a download. It keeps the listener that opened
 * the dialog.
 */
class DownloadDialogCallback implements PreviewCallback {

    final DownloadClickListener clickListener;

    DownloadDialogCallback(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
