/*
 * Main-thread handler that takes the contact detail result and fills the detail activity's views
 * from the returned User. Which edit controls and rows appear depends on whether the contact is
 * the session user and on the viewer's role.
 */
package net.ralrivel.project.megrez.function.team;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 联系人详细信息Handler
 */
class ContactDetailHandler extends Handler {
    final ActivityContactDetail activity;

    ContactDetailHandler(ActivityContactDetail activitycontactdetail) {
        activity = activitycontactdetail;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        LoadingDialog.dismissLoading();
        switch (message.arg1) {
            default:
                return;

            // For this code, a nonzero arg2 means failure and obj holds the error text; zero falls
            // through to the success path, where obj holds a User.
            case 589826:
                if (message.arg2 != 0) {
                    Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        activity.detailUser = (User) message.obj;
        User user = activity.sessionManager.getCurrentUser();
        // For someone else's profile, the signature and nickname rows lose their edit icons and
        // clicks; for one's own profile, the footer is hidden instead.
        if (!user.getUsername().equals(activity.contactUsername)) {
            activity.signatureImage.setVisibility(View.GONE);
            activity.nicknameImage.setVisibility(View.GONE);
            activity.signatureLayout.setClickable(false);
            activity.nicknameLayout.setClickable(false);
        } else {
            activity.footerLayout.setVisibility(View.GONE);
        }
        String displayName;

        // The nickname is shown when it has non-blank text; otherwise the real name is shown.
        if (!StringUtils2.isNotBlank(activity.detailUser.getNick()))
            displayName = activity.detailUser.getRealName();
        else
            displayName = activity.detailUser.getNick();
        activity.nicknameText.setText(displayName);
        activity.phoneText.setText(activity.detailUser.getMobile());
        // Only a null signature gets the fixed placeholder text; any other value is shown as
        // stored.
        if (activity.detailUser.getSiganature() == null)
            activity.signatureText.setText("\u597D\u61D2\u5466\uFF0C\u8FD9\u4E2A\u4EBA\u4EC0\u4E48\u90FD\u6CA1\u6709\u5199\u5462\uFF01");
        else
            activity.signatureText.setText(activity.detailUser.getSiganature());
        if (activity.detailUser.getCurrentRoleCode() == RoleTypeEnum.Teacher.getValue())
            activity.teacherImage.setVisibility(View.VISIBLE);
        // This check uses the viewer's role, not the contact's: a student viewer never sees the
        // phone row.
        if (user.getCurrentRoleCode() == RoleTypeEnum.Student.getValue())
            activity.phoneLayout.setVisibility(View.GONE);
    }
}
