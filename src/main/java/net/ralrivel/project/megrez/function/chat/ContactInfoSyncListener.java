/*
 * SDK callback for the contact info sync: it logs the outcome and passes the success flag to a
 * runnable on the fragment's UI thread, which hides the progress bar.
 */
package net.ralrivel.project.megrez.function.chat;

import com.easemob.applib.controller.HXSDKHelper.HXSyncListener;
import com.easemob.util.EMLog;

class ContactInfoSyncListener implements HXSyncListener {
	final ContactlistFragment contactlistFragment;
	ContactInfoSyncListener(ContactlistFragment context) {
		contactlistFragment = context;
	}
	
	@Override
    public void onSyncSucess(final boolean success) {
        EMLog.d("ContactlistFragment", "on contactinfo list sync success:" + success);
        contactlistFragment.getActivity().runOnUiThread(new ContactInfoSyncRunnable(this, success));
    }
}
