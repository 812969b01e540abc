package net.ralrivel.project.megrez.function.notice.list;

import net.ralrivel.project.megrez.widget.dialog.PreviewCallback;

/**
 * A PreviewCallback that AttachDownloadClickListener hands to the loading dialog; its body only
 * keeps that click listener as a field.
 */
class DownloadDismissListener implements PreviewCallback {
    final AttachDownloadClickListener clickHandler;

    DownloadDismissListener(AttachDownloadClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }
}
