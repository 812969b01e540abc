/*
 * Dialog button listener for the settings fragment. Only the positive button acts. When clearAll
 * is true it logs out and goes home using the fragment's activity; otherwise it logs out for
 * re-login with false. Negative or neutral clicks are ignored.
 */
package net.ralrivel.project.megrez.function.set;

import android.content.DialogInterface;

class SettingFragmentConfirmClickListener implements DialogInterface.OnClickListener {
	final SettingFragment fragment;
	
	/**
	 * 为true时调用logout(activity),否则调用exit(false).
	 */
	final boolean clearAll;
	
	SettingFragmentConfirmClickListener(SettingFragment fragment, boolean clearAll) {
		this.fragment = fragment;
		this.clearAll = clearAll;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {//只处理确定按钮
			if (clearAll) {
				// getActivity() is passed as is, so this relies on the fragment still being
				// attached when the button is pressed.
				fragment.appContainer.logoutAndGoHome(fragment.getActivity());
			} else {
				fragment.appContainer.logoutForReLogin(false);
			}
		}
	}
	

}
