/*
 * Click listener that the view binder attaches to the cancel button. DebouncingOnClickListener
 * filters rapid repeat taps and passes each accepted click on through doClick.
 */
package net.ralrivel.project.megrez.function.scan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final ConfirmLoginActivity$$ViewBinder binder;
  final ConfirmLoginActivity activity;

  CancelClickListener(ConfirmLoginActivity$$ViewBinder binder, ConfirmLoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // Delegates to the activity, whose switch finishes it for the cancel id.
    activity.onClick(p0);
  }
}
