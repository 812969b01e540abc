/*
 * Shows the confirm-password field's clear icon while that field has focus and hides it with GONE
 * otherwise. A hidden icon therefore takes no layout space.
 */
package net.ralrivel.project.megrez.function.set.updatepassword;

import android.view.View;

class NewPasswordAgainFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.cancelAgainPasswordView.setVisibility(View.VISIBLE);
        } else {
            activity.cancelAgainPasswordView.setVisibility(View.GONE);
        }
    }

    final NewPasswordActivity activity;

    /** ------------------------ 构造函数 ------------------------ */

    NewPasswordAgainFocusListener(NewPasswordActivity activity) {
        this.activity = activity;
    }
}
