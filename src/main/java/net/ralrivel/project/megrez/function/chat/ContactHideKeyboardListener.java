/*
 * Touch listener on the contact list that hides the soft keyboard when a view holds focus and the
 * window is not already set to a hidden keyboard state.
 */
package net.ralrivel.project.megrez.function.chat;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

class ContactHideKeyboardListener implements View.OnTouchListener {
	final ContactlistFragment contactlistFragment;
	ContactHideKeyboardListener(ContactlistFragment context) {
		contactlistFragment = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The focus check guards the getWindowToken() call below, which would throw on a null
		// focused view.
		if(contactlistFragment.getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN 
				&& contactlistFragment.getActivity().getCurrentFocus() != null)
		    contactlistFragment.inputMethodManager.hideSoftInputFromWindow(contactlistFragment.getActivity().getCurrentFocus().getWindowToken(),
		    		InputMethodManager.HIDE_NOT_ALWAYS);
		return false;
	}
}
