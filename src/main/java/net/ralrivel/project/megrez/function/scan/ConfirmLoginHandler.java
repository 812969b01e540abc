/*
 * Receives the reply to the confirm-login request on the main thread. It always hides the loading
 * dialog first. For tag 589974 it shows the server's error text from obj when arg2 is nonzero, or
 * a success toast and finishes the activity when arg2 is 0.
 */
package net.ralrivel.project.megrez.function.scan;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ConfirmLoginHandler extends Handler {
  final ConfirmLoginActivity activity;

  ConfirmLoginHandler(ConfirmLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    LoadingDialog.dismissLoading();
    switch (msg.arg1) {
      case 589974:
        if (msg.arg2 != 0) {
          String alertMessage = (String) msg.obj;
          Toast.makeText(activity, alertMessage, Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(activity, "登陆成功！", Toast.LENGTH_SHORT).show();
          activity.finish();
        }
        break;
    }
  }
}
