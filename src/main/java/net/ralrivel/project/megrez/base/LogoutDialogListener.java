/*
 * Handles the login-expired dialog's button: it clears the activity's saved builder, dismisses the
 * dialog, finishes the activity, logs out through logoutForReLogin(false) and opens
 * SplashActivity.
 */
package net.ralrivel.project.megrez.base;

import android.content.DialogInterface;
import android.content.Intent;

import net.ralrivel.project.megrez.function.main.SplashActivity;

class LogoutDialogListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;

  LogoutDialogListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.loginExpiredDialog = null;
    dialog.dismiss();
    this.activity.finish();
    this.activity.application.logoutForReLogin(false);
    this.activity.startActivity(new Intent(this.activity, SplashActivity.class));
  }
}
