/*
 * Routes a tap on a system notification. It reuses the incoming intent, marks it as coming from a
 * notification, and sends it either to the screen named in its extras or, when no session user
 * exists, to the splash screen. It then closes itself.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.Intent;
import android.os.Bundle;

import net.ralrivel.project.megrez.base.BaseActivity;
import net.ralrivel.project.megrez.entity.NoticeCmdEntity;
import net.ralrivel.project.megrez.function.main.SplashActivity;
import net.ralrivel.project.megrez.global.AppContext;

public class NoticeRedirectActivity extends BaseActivity {

    AppContext appGlobal = AppContext.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent oldIntent = this.getIntent();
        // The incoming intent must carry extras, because both "notice" and "startActivityName" are
        // read from them.
        NoticeCmdEntity noticeCmd = (NoticeCmdEntity)oldIntent.getExtras().getSerializable("notice");
        String activityName = oldIntent.getExtras().getString("startActivityName");
        // Reusing the incoming intent passes all of its extras on to the target screen.
        Intent newIntent = oldIntent;
        newIntent.putExtra("notice", noticeCmd);
        // 从Notification中启动查看详情Activity
        newIntent.putExtra("isNotification", true);
        if (this.sessionManager.getCurrentUser() == null) {
            // 不存在Session时,从启动页重新进入
            newIntent.setClass(this, SplashActivity.class);
            // CLEAR_TOP clears any activities that sit above an existing splash instance in the
            // task.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            newIntent.putExtra("isNotice", true);
        } else {
            // 如果存在Session,直接启动指定的页面
            newIntent.setClassName(this, activityName);
        }
        this.startActivity(newIntent);
        // finish removes this routing screen, so pressing Back does not return to it.
        finish();
    }

}
