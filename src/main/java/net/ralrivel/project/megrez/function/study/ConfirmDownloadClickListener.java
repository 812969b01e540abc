/*
 * Click handler for the confirm button of an ActionDialog. It passes the video list captured at
 * construction to the activity's startDownload and then closes the dialog.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class ConfirmDownloadClickListener implements View.OnClickListener {
    final StudyCourseDownLoadActivity activity;
    final List<StudyCourseVideoListEntity> videos;
    final ActionDialog dialog;


    ConfirmDownloadClickListener(StudyCourseDownLoadActivity activity, List<StudyCourseVideoListEntity> videos, ActionDialog dialog) {
        this.activity = activity;
        this.videos = videos;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The download request is issued before the dialog is dismissed, using the same list
        // object the listener was built with.
        activity.startDownload(videos);
        dialog.dismiss();
    }
}
