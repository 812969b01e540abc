/*
 * Closes the dialog it is attached to when Back is pressed and consumes that key; any other key
 * returns false, so normal key handling continues.
 */
package net.ralrivel.project.megrez.function.thesis;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final ChooseVolunteerActivity activity;

    BackKeyDismissListener(ChooseVolunteerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
