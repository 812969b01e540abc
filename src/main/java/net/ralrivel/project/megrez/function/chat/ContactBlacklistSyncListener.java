/*
 * Receives the SDK's blacklist sync callback and, whatever the success flag, posts a blacklist
 * reload and list refresh to the fragment's UI thread.
 */
package net.ralrivel.project.megrez.function.chat;

import com.easemob.applib.controller.HXSDKHelper.HXSyncListener;

class ContactBlacklistSyncListener implements HXSyncListener {
	final ContactlistFragment contactlistFragment;
	ContactBlacklistSyncListener(ContactlistFragment context) {
		contactlistFragment = context;
	}
	
	@Override
	public void onSyncSucess(final boolean success) {
		contactlistFragment.getActivity().runOnUiThread(new BlacklistRefreshRunnable(this));
	}
}
