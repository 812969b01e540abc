/*
 * Handles a reply tagged with code 589830. It first dismisses the activity's loading dialog, for
 * every message and before the code is checked. On arg2 of 0 it toasts that the password was
 * changed and the user should log in again. Otherwise it toasts the String carried in msg.obj,
 * which must therefore be a String.
 */
package net.ralrivel.project.megrez.function.set.updatepassword;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.UserUpdateMessageEntity;

class NewPasswordResultHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.loadingDialog.dismiss();
        switch (msg.arg1) {
            case 589830:
                if (msg.arg2 == 0) {
                    UserUpdateMessageEntity obj = (UserUpdateMessageEntity) msg.obj;
                    Toast.makeText(activity, "您的密码已经修改成功请重新登录", Toast.LENGTH_SHORT)
                            .show();

                } else {
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    final NewPasswordActivity activity;

    /** ------------------------ 构造函数 ------------------------ */

    NewPasswordResultHandler(NewPasswordActivity activity) {
        this.activity = activity;
    }

}
