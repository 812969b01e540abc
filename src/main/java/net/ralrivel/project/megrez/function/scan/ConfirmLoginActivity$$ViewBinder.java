/*
 * Connects ConfirmLoginActivity's annotated fields to views in the inflated layout and hooks the
 * confirm and cancel buttons to the activity's onClick. bindViews looks up each required view by
 * id, casts it into the target field, stores the clickable views in a ConfirmLoginUnbinder and
 * attaches a debouncing listener to each. bind is the untyped entry point, which casts the target
 * and delegates.
 */
package net.ralrivel.project.megrez.function.scan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.ralrivel.project.cjjskjdx.R;

public class ConfirmLoginActivity$$ViewBinder<T extends ConfirmLoginActivity> implements ViewBinder {
 	public Unbinder bindViews(Finder finder, final T target, Object source) {
    ConfirmLoginUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.confirm_login_tip, "field 'mConfirmLoginTip'");
    target.mConfirmLoginTip = finder.castView(view, R.id.confirm_login_tip, "field 'mConfirmLoginTip'");
    view = finder.findRequiredView(source, R.id.confirm_login_btn, "field 'mConfirmLoginBtn' and method 'onClick'");
    target.mConfirmLoginBtn = finder.castView(view, R.id.confirm_login_btn, "field 'mConfirmLoginBtn'");
    // Kept so the unbinder can drop its reference later; the cancel button is stored the same way
    // below.
    unbinder.confirmButton = view;
    view.setOnClickListener(new ConfirmLoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    unbinder.cancelButton = view;
    view.setOnClickListener(new CancelClickListener(this, target));
    return unbinder;
  }
	
  protected ConfirmLoginUnbinder<T> createUnbinder(T target) {
    return new ConfirmLoginUnbinder<T>(target);
  }	

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    // Unchecked cast, so the target passed in must be a ConfirmLoginActivity.
    return bindViews(finder, (T) target, source);
  }
}
