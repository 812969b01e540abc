/*
 * Main-thread handler for the signature save result. It closes the loading dialog and shows a
 * failure or success toast; on success it also stores the new signature on the session user and
 * finishes the screen.
 */
package net.ralrivel.project.megrez.function.team;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class SignatureHandler extends Handler {
    final ActivitySignature activity;

    SignatureHandler(ActivitySignature activitysignature) {
        activity = activitysignature;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        LoadingDialog.dismissLoading();
        switch (message.arg1) {
            default:
                return;

            // A nonzero arg2 means the save failed and the screen stays open; zero falls through
            // to the success steps after the switch.
            case 589862:
                if (message.arg2 != 0) {
                    String s = (String) message.obj;
                    Toast.makeText(activity, "\u66F4\u6539\u4FE1\u606F\u5931\u8D25", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        Toast.makeText(activity, "\u4FDD\u5B58\u4FE1\u606F\u6210\u529F", Toast.LENGTH_SHORT).show();
        // The stored value is activity.signature, so that field must still hold the submitted text
        // when the result arrives.
        UserSession.getInstance().getCurrentUser().setSiganature(activity.signature);
        activity.finish();
    }
}
