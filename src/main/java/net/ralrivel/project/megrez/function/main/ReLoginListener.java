package net.ralrivel.project.megrez.function.main;

import android.content.DialogInterface;

/**
 * 下线/移除提示框的确定按钮：退出登录并回到登录页
 */
class ReLoginListener implements DialogInterface.OnClickListener
{
    final MainTabActivity activity;
    
    ReLoginListener(MainTabActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.application.logoutForReLogin(true);
    }
}
