package net.ralrivel.project.megrez.function.team;

import android.view.View;
import android.widget.Toast;

/**
 * Success path: closes all three dialogs and shows the add-friend layout again, since the user is
 * no longer a contact, then closes the profile.
 */
class DeleteContactSuccessTask implements Runnable
{

    final DeleteContactTask task;

    DeleteContactSuccessTask(DeleteContactTask deleteContactTask)
    {
        super();
        task = deleteContactTask;
    }

    @Override
    public void run()
    {
        task.dialog.dismiss();
        task.activity.deleteDialog.dismiss();
        task.activity.moreDialog.dismiss();
        task.activity.addFriendLayout.setVisibility(View.VISIBLE);
        task.activity.addFriendImage.setVisibility(View.VISIBLE);
        Toast.makeText(task.activity, "\u5220\u9664\u8054\u7CFB\u4EBA\u6210\u529F", Toast.LENGTH_SHORT).show();
        task.activity.finish();
    }
}
