/*
 * Carries the sync success flag and, when run, posts ContactListSyncResultRunnable to the
 * fragment's UI thread, where the result is shown.
 */
package net.ralrivel.project.megrez.function.chat;

class ContactListSyncRunnable implements Runnable {
	final ContactListSyncListener listener;
	final boolean success;
	ContactListSyncRunnable(ContactListSyncListener listener, boolean success) {
		this.listener = listener;
		this.success = success;
	}
	
	@Override
	public void run() {
		listener.contactlistFragment.getActivity().runOnUiThread(new ContactListSyncResultRunnable(this));
	}
}
