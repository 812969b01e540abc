/*
 * Handles the assessment id reply for WorkDoActivity. A success reply stores the returned id as
 * the activity's resourcePackageId and then requests the paper. A failure closes the loading
 * dialog and logs the error.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Map;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class WorkDoAssessmentHandler extends Handler {
    final WorkDoActivity activity;

    WorkDoAssessmentHandler(WorkDoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.arg1) {
            case 589920:
                if (msg.arg2 == 0) {
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // A success reply with a null map does nothing, so the loading dialog stays
                    // open and no paper is requested.
                    if (map != null) {
                        String assessmentId = map.get("id");
                        Log.i("WorkDoActivity", "获取考核id成功：assessmentId=" + assessmentId);
                        // Assigned before requestPaper is called, so the new id is already on the
                        // activity when that call runs.
                        activity.resourcePackageId = assessmentId;
                        activity.requestPaper();
                    }
                } else {
                    LoadingDialog.dismissLoading();
                    Log.i("WorkDoActivity", "获取考核id失败!" + msg.obj);
                }
                break;
        }
    }
}
