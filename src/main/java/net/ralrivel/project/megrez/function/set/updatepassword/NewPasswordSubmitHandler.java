/*
 * Handles the update-password reply, code 589863, after dismissing the loading dialog. On arg2 of
 * 0 it updates the stored login values and logs out through the application so the user signs in
 * again. Any other arg2 toasts the error text in msg.obj.
 */
package net.ralrivel.project.megrez.function.set.updatepassword;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NewPasswordSubmitHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.loadingDialog.dismiss();
        switch (msg.arg1) {

            case 589863:
                if (msg.arg2 == 0) {
                    // 清除自动登录和登录状态
                    if (activity.phoneNumber != null) {
                        activity.dependencies.save("username", activity.phoneNumber);
                        activity.dependencies.save("password", "");
                    }
                    // islogin defaults to false when unset, which takes the branch that sets
                    // activeState to 1 and keeps the saved password.
                    if (activity.dependencies.getBoolean("islogin", false)) {
                        activity.dependencies.save("activeState", 0);
                        activity.dependencies.save("password", "");
                    } else {
                        activity.dependencies.save("activeState", 1);
                    }
                    activity.application.logoutForReLogin(true);
                } else {
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    final NewPasswordActivity activity;

    /** ------------------------ 构造函数 ------------------------ */

    NewPasswordSubmitHandler(NewPasswordActivity activity) {
        this.activity = activity;
    }

}
