/*
 * Confirm button handler for a download dialog: it starts downloading the given course list on the
 * activity, then closes the dialog.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;

import java.util.List;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class DownloadConfirmListener implements View.OnClickListener {
    final StudyCourseDownLoadActivity2 activity;
    final List courseList;
    final ActionDialog dialog;

    DownloadConfirmListener(StudyCourseDownLoadActivity2 activity, List courseList, ActionDialog dialog) {

        this.activity = activity;
        this.courseList = courseList;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // The download is started before dismiss, so the dialog stays visible until startDownload
        // returns.
        activity.startDownload(courseList);
        dialog.dismiss();
    }
}
