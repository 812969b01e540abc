/*
 * Applies the reply to a request made from SubscribeExamPlanActivity and updates that activity's
 * views, on the looper of the thread that built the handler. The message's arg1 selects the
 * request, and arg2 tells whether obj holds a reply entity or an error string. A reply with return
 * code "0" shows subscribeSuccessText, reveals cancelLayout and alreadySubscribeImage, and hides
 * determineLayout.
 */
package net.ralrivel.project.megrez.function.exam;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.SubscribeStateEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class CancelSubscribeHandler extends Handler {
    final SubscribeExamPlanActivity activity;

    CancelSubscribeHandler(SubscribeExamPlanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed for every message, even one whose arg1 matches no case.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589928:
                // determineButton is made clickable again whatever the outcome, so a failed
                // request leaves it usable.
                activity.determineButton.setClickable(true);
                // arg2 of 0 means obj is a SubscribeStateEntity; any other value means obj is a
                // String error text, and the casts below depend on this.
                if (msg.arg2 == 0) {
                    SubscribeStateEntity studentInfoEntity = (SubscribeStateEntity) msg.obj;
                    String returnCode = studentInfoEntity.getReturnCode();
                    String returnMessage = studentInfoEntity.getReturnMessage();
                    // Only the exact code "0" counts as success; a null or any other code shows
                    // the server's message instead.
                    if ("0".equals(returnCode)) {
                        activity.showHint(activity.subscribeSuccessText);
                        activity.cancelLayout.setVisibility(View.VISIBLE);
                        activity.determineLayout.setVisibility(View.GONE);
                        activity.alreadySubscribeImage.setVisibility(View.VISIBLE);
                    } else {
                        activity.showToast(returnMessage);
                    }
                } else {
                    String errorMessage = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
