/*
 * Closes the given ActionDialog when its button is tapped, and changes nothing else on the release
 * screen.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class DismissClickListener implements View.OnClickListener {

    private final copyNoticeReleaseActivity activity;
    private final ActionDialog dialog;

    DismissClickListener(copyNoticeReleaseActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
