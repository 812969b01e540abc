/*
 * Wraps the file preview activity as a PreviewCallback; the class body only stores that activity
 * reference.
 */
package net.ralrivel.project.megrez.function.notice.list;

import net.ralrivel.project.megrez.widget.dialog.PreviewCallback;

class DownloadCancelListener implements PreviewCallback {
    final NoticePreviewFileActivity activity;

    DownloadCancelListener(NoticePreviewFileActivity activity) {
        this.activity = activity;
    }
}
