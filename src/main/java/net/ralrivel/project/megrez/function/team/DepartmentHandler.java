/*
 * Receives the department member list, removes the signed-in user from it, and binds the remaining
 * members to the department list view through a new DepartmentListAdapter.
 */
package net.ralrivel.project.megrez.function.team;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.megrez.entity.DepartmentEntity;
import net.ralrivel.project.megrez.function.team.adapter.DepartmentListAdapter;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class DepartmentHandler extends Handler
{
    final ActivityDepartment activity;
    
    DepartmentHandler(ActivityDepartment activitydepartment)
    {
        super();
        activity = activitydepartment;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        LoadingDialog.dismissLoading();
        switch (message.arg1)
        {
        default:
            return;

        case 589921:
            // A nonzero arg2 means failure, and obj then holds the text to toast.
            if (message.arg2 != 0)
            {
                Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
                return;
            }
            break;
        }
        // The list is filtered in place, so it must support Iterator.remove. For example, members
        // with user ids 7, 9 and 7, viewed by user 7, leave only 9.
        List list = (List)message.obj;
        Iterator iterator = list.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            if (((DepartmentEntity)iterator.next()).getUserId().equals(UserSession.getInstance().getCurrentUser().getUserId()))
            {
                iterator.remove();
            }
        } while (true);
        // A new adapter is built on every successful message and replaces the previous one.
        activity.departmentAdapter = new DepartmentListAdapter(activity, list, activity.departmentListView);
        activity.departmentListView.setAdapter(activity.departmentAdapter);
    }
}
