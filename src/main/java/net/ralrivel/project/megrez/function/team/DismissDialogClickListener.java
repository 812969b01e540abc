/*
 * Click handler that closes the contact detail screen's moreDialog and leaves the other dialogs
 * and the screen itself open.
 */
package net.ralrivel.project.megrez.function.team;

import android.view.View;

class DismissDialogClickListener
    implements android.view.View.OnClickListener
{

    final ActivityContactDetail contactDetail;

    DismissDialogClickListener(ActivityContactDetail activitycontactdetail)
    {
        super();
        contactDetail = activitycontactdetail;
    }

    @Override
    public void onClick(View view)
    {
        contactDetail.moreDialog.dismiss();
    }
}
