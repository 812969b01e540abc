/*
 * Deletes one contact off the UI thread from the chat server, the local user database and the
 * helper's in-memory contact map, in that order, then posts a success or error runnable to the
 * fragment's UI thread.
 */
package net.ralrivel.project.megrez.function.chat;

import android.app.ProgressDialog;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

class DeleteContactTask implements Runnable {
	final ContactlistFragment contactlistFragment;
	final User user;
	final ProgressDialog dialog;
	final String username;

	DeleteContactTask(ContactlistFragment context, User user, ProgressDialog dialog, String username) {
		contactlistFragment = context;
		this.user = user;
		this.dialog = dialog;
		this.username = username;
	}

	@Override
	public void run() {
	    
	    try {
	        //删除此联系人
            EMContactManager.getInstance().deleteContact(user.getUsername());
            //从本地数据库删除此联系人
            new UserDao(contactlistFragment.getActivity()).deleteContact(user.getUsername());
            //把此人从联系人列表中删除
            ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().remove(user.getUsername());
            contactlistFragment.getActivity().runOnUiThread(new DeleteContactSuccessRunnable(this));
        } catch (final Exception e) {
                // An exception at any step skips the remaining steps and the adapter update; steps
                // already done are not rolled back.
                contactlistFragment.getActivity().runOnUiThread(new DeleteContactErrorRunnable(this, e));
        }
	}
}
