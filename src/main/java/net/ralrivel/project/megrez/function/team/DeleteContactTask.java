/*
 * Deletes one contact in three steps: on the chat server, then in the local UserDao store, then
 * from the in-memory contact list. It reports the outcome on the UI thread through the success or
 * failure task.
 */
package net.ralrivel.project.megrez.function.team;

import android.app.ProgressDialog;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.UserDao;

class DeleteContactTask
    implements Runnable
{

    final ActivityContactDetail activity;
    final String errorPrefix;
    final ProgressDialog dialog;
    final String username;

    /**
     * The second argument is the username and the last is the error prefix, so the compiler cannot
     * catch the two strings being swapped.
     */
    DeleteContactTask(ActivityContactDetail activitycontactdetail, String s, ProgressDialog progressdialog, String s1)
    {
        super();
        activity = activitycontactdetail;
        username = s;
        dialog = progressdialog;
        errorPrefix = s1;
    }

    @Override
    public void run()
    {
        try
        {
            // If this throws, both local removals are skipped and only the failure task runs.
            EMContactManager.getInstance().deleteContact(username);
            (new UserDao(activity)).deleteContact(username);
            ((DemoHXSDKHelper)HXSDKHelper.getInstance()).getContactList().remove(username);
            activity.runOnUiThread(new DeleteContactSuccessTask(this));
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            activity.runOnUiThread(new DeleteContactFailureTask(this, exception));
        }
    }
}
