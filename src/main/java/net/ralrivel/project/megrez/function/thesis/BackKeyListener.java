/*
 * Dialog key listener that closes the dialog when the back key is pressed and leaves every other
 * key to normal handling.
 */
package net.ralrivel.project.megrez.function.thesis;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final ThesisActivity activity;

    BackKeyListener(ThesisActivity thesisActivity) {
        this.activity = thesisActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            // Returning true marks the back key as consumed.
            return true;
        }
        return false;
    }
}
