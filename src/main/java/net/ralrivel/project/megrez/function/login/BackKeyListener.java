/*
 * Key listener for a login-screen dialog: the back key dismisses that dialog and the shared
 * loading dialog and consumes the event, while every other key is left unhandled for default
 * processing.
 */
package net.ralrivel.project.megrez.function.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class BackKeyListener implements DialogInterface.OnKeyListener
{
    
    final LoginActivity activity;
    
    BackKeyListener(LoginActivity loginActivity)
    {
        activity = loginActivity;
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            dialog.dismiss();
            LoadingDialog.dismissLoading();
            return true;
        }
        return false;
    }
    
}
