package net.ralrivel.project.megrez.function.set.updatepassword;

import android.view.View;

/**
 * Shows the new-password field's clear icon while that field has focus and hides it with GONE
 * otherwise. A hidden icon therefore takes no layout space.
 */
class NewPasswordCancelFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.cancelNewPasswordView.setVisibility(View.VISIBLE);
        } else {
            activity.cancelNewPasswordView.setVisibility(View.GONE);
        }
    }

    final NewPasswordActivity activity;

    /** ------------------------ 构造函数 ------------------------ */

    NewPasswordCancelFocusListener(NewPasswordActivity activity) {
        this.activity = activity;
    }

}
