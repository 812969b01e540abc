/*
 * Ties a PreviewCallback to the HomeworkPreviewFileActivity it is built for, keeping only that
 * activity reference.
 */
package net.ralrivel.project.megrez.function.study.homework;

import net.ralrivel.project.megrez.widget.dialog.PreviewCallback;

class PreviewFileCallback implements PreviewCallback {
    final HomeworkPreviewFileActivity activity;

    PreviewFileCallback(HomeworkPreviewFileActivity activity){
        this.activity = activity;
    }
}
