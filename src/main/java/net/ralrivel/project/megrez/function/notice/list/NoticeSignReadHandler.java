/*
 * Fills NoticeSignReadActivity with a notice's sign/read summary once the load message arrives.
 * For code 589842 with arg2 0, obj is a NoticeSignReadDataEntity whose counts go into the two
 * heading texts and whose two user lists each fill a grid of at most eight entries, or show a tip
 * when empty. needSign chooses between the sign and read wording throughout. Each grid adapter
 * gets a click listener holding this handler, through which it reaches the activity's adapters,
 * resourceId and needSign.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.NoticeSignReadDataEntity;
import net.ralrivel.project.megrez.entity.NoticeSignReadEntity;
import net.ralrivel.project.megrez.function.notice.list.adapter.SignReadAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 *@description 通知签阅列表
 */
class NoticeSignReadHandler extends Handler {
    final NoticeSignReadActivity activity;
    NoticeSignReadHandler(NoticeSignReadActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is closed for every message before arg1 is examined.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589842 :
                if(msg.arg2 == 0){
                    NoticeSignReadDataEntity signReadData = (NoticeSignReadDataEntity)msg.obj;
                    //设置人数
                    activity.unsignReadNumView.setText(activity.needSign == BooleanEnum.True.getValue() ? String.format(activity.getString(R.string.notice_sign_read_unsign),signReadData.getNotSignReadCount()) : String.format(activity.getString(R.string.notice_sign_read_unread),signReadData.getNotSignReadCount()));
                    activity.signReadNumView.setText(activity.needSign == BooleanEnum.True.getValue() ? String.format(activity.getString(R.string.notice_sign_read_sign),signReadData.getSignReadCount()) : String.format(activity.getString(R.string.notice_sign_read_read),signReadData.getSignReadCount()));
                    //未签阅
                    List<NoticeSignReadEntity> unsignReadList = signReadData.getNotSignReadUser();
                    // A null or empty list hides the grid and shows the tip instead; the unsigned
                    // tip keeps whatever text it already has.
                    if(unsignReadList == null || unsignReadList.isEmpty()){
                        activity.unsignReadTipView.setVisibility(View.VISIBLE);
                        activity.unsignReadGrid.setVisibility(View.GONE);
                    }else{
                        if(unsignReadList.size() > 8){
                            // Only the first eight users are shown: a list of 12 becomes indices 0
                            // to 7. The click listener treats index 7 as the entry that opens the
                            // full list.
                            unsignReadList = unsignReadList.subList(0,8);
                        }
                        activity.unsignReadTipView.setVisibility(View.GONE);
                        activity.unsignReadGrid.setVisibility(View.VISIBLE);
                        activity.unsignReadAdapter = new SignReadAdapter(activity, unsignReadList, new SignReadUnsignClickListener(this));
                        activity.unsignReadGrid.setAdapter(activity.unsignReadAdapter);
                    }
                    //已签阅
                    List<NoticeSignReadEntity> signReadList = signReadData.getSignReadUser();
                    if(signReadList == null || signReadList.isEmpty()){
                        activity.signReadTipView.setVisibility(View.VISIBLE);
                        // Unlike the unsigned side, the signed tip text is set here, again chosen
                        // by needSign.
                        activity.signReadTipView.setText(activity.needSign == BooleanEnum.True.getValue() ? activity.getString(R.string.notice_sign_read_no_one_sign) : activity.getString(R.string.notice_sign_read_no_one_read));
                        activity.signReadGrid.setVisibility(View.GONE);
                    }else{
                        if(signReadList.size() > 8){
                            signReadList = signReadList.subList(0,8);
                        }
                        activity.signReadTipView.setVisibility(View.GONE);
                        activity.signReadGrid.setVisibility(View.VISIBLE);
                        // The adapter field is replaced on each successful load, and the listeners
                        // look it up through the activity when tapped.
                        activity.signReadAdapter = new SignReadAdapter(activity, signReadList, new SignReadSignClickListener(this));
                        activity.signReadGrid.setAdapter(activity.signReadAdapter);
                    }
                }else{

                    String errorMsg = (String)msg.obj;
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
