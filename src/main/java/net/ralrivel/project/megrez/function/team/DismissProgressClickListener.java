/*
 * Click handler that closes the contact detail screen's deleteDialog without starting a deletion,
 * so the contact is kept.
 */
package net.ralrivel.project.megrez.function.team;

import android.view.View;

class DismissProgressClickListener
    implements android.view.View.OnClickListener
{

    final ActivityContactDetail contactDetail;

    DismissProgressClickListener(ActivityContactDetail activitycontactdetail)
    {
        super();
        contactDetail = activitycontactdetail;
    }

    @Override
    public void onClick(View view)
    {
        contactDetail.deleteDialog.dismiss();
    }
}
