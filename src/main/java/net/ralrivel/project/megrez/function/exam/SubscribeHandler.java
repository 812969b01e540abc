/*
 * Applies the reply to a request made from SubscribeExamPlanActivity, on the looper of the thread
 * that created the handler. arg1 must equal the single case value, and arg2 decides whether obj is
 * a SubscribeStateEntity or an error String. On return code "0" it shows cancelSuccessText, hides
 * cancelLayout, shows determineLayout and makes alreadySubscribeImage invisible.
 */
package net.ralrivel.project.megrez.function.exam;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.SubscribeStateEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class SubscribeHandler extends Handler {
    final SubscribeExamPlanActivity activity;

    SubscribeHandler(SubscribeExamPlanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismissed before the switch, so the spinner closes even for unrecognised messages.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589929:
                // cancelButton is re-enabled on every outcome of this request, success or failure.
                activity.cancelButton.setClickable(true);
                if (msg.arg2 == 0) {
                    SubscribeStateEntity studentInfoEntity = (SubscribeStateEntity) msg.obj;
                    String returnCode = studentInfoEntity.getReturnCode();
                    String returnMessage = studentInfoEntity.getReturnMessage();
                    if ("0".equals(returnCode)) {
                        activity.showHint(activity.cancelSuccessText);
                        activity.cancelLayout.setVisibility(View.GONE);
                        activity.determineLayout.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the image's space in the layout.
                        activity.alreadySubscribeImage.setVisibility(View.INVISIBLE);
                    } else {
                        activity.showToast(returnMessage);
                    }
                } else {
                    // A non-zero arg2 means obj is cast to String and shown as a short toast
                    // through the application context.
                    String errorMessage = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
