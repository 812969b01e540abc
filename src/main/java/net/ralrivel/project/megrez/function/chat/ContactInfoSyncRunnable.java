/*
 * UI-thread step of the contact info sync; the progress bar is hidden in every case, while the
 * list is refreshed only when the sync succeeded.
 */
package net.ralrivel.project.megrez.function.chat;

import android.view.View;

class ContactInfoSyncRunnable implements Runnable {
	final ContactInfoSyncListener listener;
	final boolean success;
	ContactInfoSyncRunnable(ContactInfoSyncListener listener, boolean success) {
		this.listener = listener;
		this.success = success;
	}
	
	@Override
	public void run() {
		listener.contactlistFragment.progressBar.setVisibility(View.GONE);
        if(success){
        	listener.contactlistFragment.refresh();
        }
	}
}
