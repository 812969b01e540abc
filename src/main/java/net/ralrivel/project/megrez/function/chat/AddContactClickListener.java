/*
 * Opens the search screen when its view is clicked, starting the activity through the contact list
 * fragment it was built with.
 */
package net.ralrivel.project.megrez.function.chat;

import android.content.Intent;
import android.view.View;

import net.ralrivel.project.megrez.function.common.SearchActivity;

class AddContactClickListener implements View.OnClickListener {
	final ContactlistFragment contactlistFragment;
	AddContactClickListener(ContactlistFragment context) {
		contactlistFragment = context;
	}
	
	@Override
	public void onClick(View view) {
		contactlistFragment.startActivity(new Intent(contactlistFragment.getActivity(), SearchActivity.class));
	}
}
