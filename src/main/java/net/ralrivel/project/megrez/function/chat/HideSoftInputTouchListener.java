package net.ralrivel.project.megrez.function.chat;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when the group list is touched; the touch itself goes on to the list.
 */
class HideSoftInputTouchListener implements View.OnTouchListener {
	final GroupsActivity activity;
	HideSoftInputTouchListener(GroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& activity.getCurrentFocus() != null) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return false;
	}
}
