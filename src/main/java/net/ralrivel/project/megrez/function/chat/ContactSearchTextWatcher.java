/*
 * Filters the contact list as the search text changes and shows the clear button only while there
 * is text.
 */
package net.ralrivel.project.megrez.function.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ContactSearchTextWatcher implements TextWatcher {
	final ContactlistFragment contactlistFragment;
	ContactSearchTextWatcher(ContactlistFragment context) {
		contactlistFragment = context;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		contactlistFragment.adapter.getFilter().filter(s);
		// Example: typing "a" filters on "a" and shows the button; deleting it leaves length 0, so
		// the button is hidden again.
		if (s.length() > 0) {
			contactlistFragment.clearSearch.setVisibility(View.VISIBLE);
		} else {
			contactlistFragment.clearSearch.setVisibility(View.INVISIBLE);
		}
	}
}
