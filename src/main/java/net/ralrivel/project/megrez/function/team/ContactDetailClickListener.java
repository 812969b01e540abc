/*
 * Click handler that asks the contact detail screen to show its delete-contact dialog by calling
 * showDeleteDialog on that screen.
 */
package net.ralrivel.project.megrez.function.team;

import android.view.View;

class ContactDetailClickListener
    implements android.view.View.OnClickListener
{

    final ActivityContactDetail contactDetail;

    ContactDetailClickListener(ActivityContactDetail activitycontactdetail)
    {
        super();
        contactDetail = activitycontactdetail;
    }

    @Override
    public void onClick(View view)
    {
        contactDetail.showDeleteDialog();
    }
}
