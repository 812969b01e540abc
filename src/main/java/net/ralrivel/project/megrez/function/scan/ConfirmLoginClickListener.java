/*
 * Listener that the view binder attaches to the confirm button. After DebouncingOnClickListener
 * filters rapid repeat taps, each click goes to ConfirmLoginActivity.onClick, which sends the
 * confirm request.
 */
package net.ralrivel.project.megrez.function.scan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmLoginClickListener extends DebouncingOnClickListener {
  final ConfirmLoginActivity$$ViewBinder binder;
  final ConfirmLoginActivity activity;

  ConfirmLoginClickListener(ConfirmLoginActivity$$ViewBinder binder, ConfirmLoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
