/*
 * Holds the bound activity and its two clickable views so that unbind can clear them. unbind nulls
 * the target's view fields and its own. A second call throws IllegalStateException because target
 * is already null.
 */
package net.ralrivel.project.megrez.function.scan;

import android.view.View;

import butterknife.Unbinder;

public class ConfirmLoginUnbinder<T extends ConfirmLoginActivity> implements Unbinder {
  private T target;

  View confirmButton;

  View cancelButton;

  protected ConfirmLoginUnbinder(T target) {
    this.target = target;
  }

  @Override public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mConfirmLoginTip = null;
    target.mConfirmLoginBtn = null;
    target.mCancelBtn = null;

    confirmButton = null;
    cancelButton = null;

    target = null;
  }
}
