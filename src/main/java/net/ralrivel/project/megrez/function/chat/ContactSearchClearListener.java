/*
 * Clear button for the contact search box: empties the query text and hides the soft keyboard.
 */
package net.ralrivel.project.megrez.function.chat;

import android.view.View;

class ContactSearchClearListener implements View.OnClickListener {
	final ContactlistFragment contactlistFragment;
	ContactSearchClearListener(ContactlistFragment context) {
		contactlistFragment = context;
	}

	@Override
	public void onClick(View v) {
		contactlistFragment.query.getText().clear();
		contactlistFragment.hideSoftKeyboard();
	}
}
