/*
 * Updates the contact detail screen from the result of loading a profile. Only messages whose arg1
 * is 589875 are handled. A nonzero arg2 is a failure, and zero is a success whose obj is a
 * UserInfoReciverEntity. On success the entity is kept on the activity, the account state decides
 * which actions appear, and the profile is drawn.
 */
package net.ralrivel.project.megrez.function.team;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.easemob.chatuidemo.DemoHXSDKHelper;

import net.ralrivel.project.megrez.entity.UserInfoReciverEntity;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ContactDetailHandler2 extends Handler
{
    final ActivityContactDetail activity;
    
    ContactDetailHandler2(ActivityContactDetail activitycontactdetail)
    {
        super();
        activity = activitycontactdetail;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // This runs before arg1 is checked, so any message closes the loading dialog, even one
        // that is otherwise ignored.
        LoadingDialog.dismissLoading();
        switch (message.arg1)
        {
        default:
            return;

        case 589875:
            // On failure there is no profile data, so the screen offers neither adding a friend
            // nor the footer actions.
            if (message.arg2 != 0)
            {
                activity.addFriendImage.setVisibility(View.GONE);
                activity.footerLayout.setVisibility(View.GONE);
                activity.showActionWords();
                return;
            }
            break;
        }
        // The entity is stored on the activity so that later actions, such as deleting the
        // contact, can read its username.
        activity.userInfoEntity = (UserInfoReciverEntity)message.obj;
        // State 1 counts as active. Any other state shows the inactive label and hides every
        // contact action.
        if (activity.userInfoEntity.getUserInfo().getState() == 1)
        {
            activity.inactiveText.setVisibility(View.GONE);
        } else
        {
            activity.inactiveText.setVisibility(View.VISIBLE);
            activity.addFriendImage.setVisibility(View.GONE);
            activity.signatureLayout.setVisibility(View.GONE);
            activity.nicknameLayout.setVisibility(View.GONE);
            activity.phoneLayout.setVisibility(View.GONE);
            activity.moreInformationLayout.setVisibility(View.GONE);
            activity.sendNoticeImage.setVisibility(View.GONE);
            activity.sendMessageImage.setVisibility(View.GONE);
        }
        activity.showActionWords();
        activity.headerUser = activity.userInfoEntity.getUserInfo();
        if (activity.headerUser != null)
        {
            activity.showUserInfo(activity.headerUser);
        }
        // This is the user viewing their own profile: the name logged into the chat SDK equals the
        // profile's username, so the add-friend image is hidden.
        if ((DemoHXSDKHelper.getInstance(activity).getUserName()).equals(activity.userInfoEntity.getUserInfo().getUsername()))
        {
            activity.addFriendImage.setVisibility(View.GONE);
            activity.showActionWords();
            return;
        }
    }
}
