/*
 * Shows a contact list sync result on the UI thread: success hides the progress bar and refreshes
 * the list, failure shows a long toast and hides the bar.
 */
package net.ralrivel.project.megrez.function.chat;

import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;

class ContactListSyncResultRunnable implements Runnable {
	final ContactListSyncRunnable task;
	ContactListSyncResultRunnable(ContactListSyncRunnable task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		// refresh
		if (task.success) {
		    task.listener.contactlistFragment.progressBar.setVisibility(View.GONE);
	        task.listener.contactlistFragment.refresh();
	    } else {
	        String s1 = task.listener.contactlistFragment.getResources().getString(R.string.get_failed_please_check);
	        Toast.makeText(task.listener.contactlistFragment.getActivity(), s1, Toast.LENGTH_LONG).show();
	        // Hidden here too, so a failed sync still clears the progress bar.
	        task.listener.contactlistFragment.progressBar.setVisibility(View.GONE);
	    }
	}
}
