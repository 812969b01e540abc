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
        contactDetail.deleteFriend(contactDetail.userInfoEntity.getUserInfo().getUsername());
        try
        {
            // Deletion runs through deleteFriend; the activity then waits one second before
            // finishing.
            Thread.sleep(1000L);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        contactDetail.finish();
    }
}
