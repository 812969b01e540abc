/*
 * Reloads the fragment's contact list, then notifies the adapter so the redraw uses the reloaded
 * data.
 */
package net.ralrivel.project.megrez.function.chat;

class RefreshContactsRunnable implements Runnable {
	final ContactlistFragment contactlistFragment;
	RefreshContactsRunnable(ContactlistFragment context) {
		contactlistFragment = context;
	}
	
	@Override
	public void run() {
		contactlistFragment.loadContactList();
		contactlistFragment.adapter.notifyDataSetChanged();
	}
}
