/*
 * Any message sent to this handler clears the activity's passwordChecking flag, whatever its codes
 * or payload. It changes nothing else.
 */
package net.ralrivel.project.megrez.function.set.updatepassword;

import android.os.Handler;
import android.os.Message;

class UpdatePasswordResetHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.passwordChecking = false;
    }

    final UpdatePasswordActivity activity;

    /** ------------------------ 构造函数 ------------------------ */

    UpdatePasswordResetHandler(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

}
