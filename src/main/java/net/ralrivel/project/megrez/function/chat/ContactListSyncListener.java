/*
 * SDK callback for the contact list sync: it logs the success flag and forwards it, through
 * ContactListSyncRunnable, to the fragment's UI thread for display.
 */
package net.ralrivel.project.megrez.function.chat;

import com.easemob.applib.controller.HXSDKHelper.HXSyncListener;
import com.easemob.util.EMLog;

class ContactListSyncListener implements HXSyncListener {
	 final ContactlistFragment contactlistFragment;
	ContactListSyncListener(ContactlistFragment context) {
		contactlistFragment = context;
	}
	
	@Override
	public void onSyncSucess(final boolean success) {
	    EMLog.d("ContactlistFragment", "on contact list sync success:" + success);
	    contactlistFragment.getActivity().runOnUiThread(new ContactListSyncRunnable(this, success));
	}
}
