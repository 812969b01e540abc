/*
 * Handles the server reply to the scan-login request and hides the loading dialog for any message.
 * For tag 589973, the tag ScanResultCallback sends, it toasts the error text in obj when arg2 is
 * nonzero. When arg2 is 0 it starts ConfirmLoginActivity with the activity's stored uuid.
 */
package net.ralrivel.project.megrez.function.scan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ScanHandler extends Handler {
  final ScanActivity activity;

  ScanHandler(ScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    LoadingDialog.dismissLoading();
    switch (msg.arg1) {
      case 589973:
        if (msg.arg2 != 0) {
          String alertMessage = (String) msg.obj;
          Toast.makeText(activity, alertMessage, Toast.LENGTH_SHORT).show();
        } else {
          Intent intent = new Intent(activity, ConfirmLoginActivity.class);
          intent.putExtra("uuid", activity.uuid);
          activity.startActivity(intent);
        }
        break;
    }
  }
}
