/*
 * Launched from a notification, it forwards to a real screen and closes itself. If the main tab
 * activity is not alive, the incoming intent is redirected to SplashActivity with the message and
 * an isNotification flag. Otherwise it goes to the activity named in "startActivityName" with
 * CLEAR_TOP and extras that depend on the message type. In both cases the matching notification is
 * cancelled before the target starts.
 */
package net.ralrivel.project.megrez.function.common;

import android.content.Intent;
import android.os.Bundle;

import net.ralrivel.project.megrez.base.BaseActivity;
import net.ralrivel.project.megrez.dictionary.NotifationTypeEnum;
import net.ralrivel.project.megrez.entity.MessageCmdEntity;
import net.ralrivel.project.megrez.entity.NoticeCmdEntity;
import net.ralrivel.project.megrez.entity.NotifationMessage;
import net.ralrivel.project.megrez.function.main.SplashActivity;
import net.ralrivel.project.megrez.global.ActivityManager2;
import net.ralrivel.project.megrez.global.MessageNotifier;

public class NotifationRedirectActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        // Extras must be present. A Notice-type message must be a NoticeCmdEntity and a
        // Message-type one a MessageCmdEntity, or the casts below throw ClassCastException.
        NotifationMessage msg = (NotifationMessage)intent.getExtras().getSerializable("notifationMessage");
        String className = intent.getExtras().getString("startActivityName");
        String userId = null;

        if(ActivityManager2.getInstance().mainTabActivity == null){

            // Reusing the incoming intent keeps all its original extras for the splash screen as
            // well.
            intent.setClass(this, SplashActivity.class);
            intent.putExtra("notifationMessage", msg);
            intent.putExtra("isNotification", true);
            // Here, every type other than Notice is cast as a message.
            if(msg.getNotifationType() == NotifationTypeEnum.Notice.getValue()){

                userId = ((NoticeCmdEntity)msg).getResId();

            } else {

                userId = ((MessageCmdEntity) msg).getUsername();

            }

        }else {

            // CLEAR_TOP brings an existing instance of the target to the top and finishes the
            // activities above it.
            intent.setClassName(this, className);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if(msg.getNotifationType() == NotifationTypeEnum.Notice.getValue()){

                userId = ((NoticeCmdEntity)msg).getResId();
                intent.putExtra("resId", userId);
                intent.putExtra("isNotification", true);

            }

            // In this branch, a type that is neither Notice nor Message gets no extras and leaves
            // userId null for cancelNotice.
            if(msg.getNotifationType() == NotifationTypeEnum.Message.getValue()){

                userId = ((MessageCmdEntity)msg).getUsername();

                intent.putExtra("userId", ((MessageCmdEntity)msg).getUsername());
                // Both userId and groupId carry the username, so the target screen gets the same
                // id whichever key it reads.
                intent.putExtra("groupId", ((MessageCmdEntity)msg).getUsername());
                intent.putExtra("chatType", ((MessageCmdEntity)msg).getChatType());
                intent.putExtra("showName", msg.getShowName());

            }
        }
        // The id used matches the notification's key: resId for notices, username for messages.
        MessageNotifier.getInstance().cancelNotice(userId);

        this.startActivity(intent);
        this.finish();

    }
}
