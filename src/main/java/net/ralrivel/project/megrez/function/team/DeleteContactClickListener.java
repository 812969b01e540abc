package net.ralrivel.project.megrez.function.team;

import android.view.View;

class DeleteContactClickListener implements android.view.View.OnClickListener
{

    final ActivityContactDetail contactDetail;

    DeleteContactClickListener(ActivityContactDetail activitycontactdetail)
    {
        super();
        contactDetail = activitycontactdetail;
    }

    @Override
    public void onClick(View view)
    {
        // userInfoEntity is only set by a successful detail load, so this needs that load to have
        // finished.
        // Deletion runs through deleteFriend on its own thread; the screen closes once it has
        // succeeded (DeleteContactSuccessTask).
        contactDetail.deleteFriend(contactDetail.userInfoEntity.getUserInfo().getUsername());
    }
}
