package net.ralrivel.project.megrez.function.set.updatepassword;

import android.view.View;

/**
 * Shows the old-password field's clear icon while that field has focus and hides it with GONE
 * otherwise. A hidden icon therefore takes no layout space.
 */
class UpdatePasswordFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.cancelOldPasswordView.setVisibility(View.VISIBLE);
        } else {
            activity.cancelOldPasswordView.setVisibility(View.GONE);
        }
    }

    final UpdatePasswordActivity activity;

    /** ------------------------ 构造函数 ------------------------ */

    UpdatePasswordFocusListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }
}
