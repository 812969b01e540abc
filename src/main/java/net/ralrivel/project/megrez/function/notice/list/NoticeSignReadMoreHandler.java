/*
 * Fills NoticeSignReadMoreActivity with the full list of either signed/read or unsigned/unread
 * users for a notice. signReadFlag picks the side: True uses the signed list and count, False the
 * unsigned ones, and needSign chooses sign or read wording for the title. The list goes into a
 * single grid adapter whose click listener holds this handler and opens a contact's details.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.NoticeSignReadDataEntity;
import net.ralrivel.project.megrez.entity.NoticeSignReadEntity;
import net.ralrivel.project.megrez.function.notice.list.adapter.SignReadMoreAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 *@description    更多消息处理
 */
class NoticeSignReadMoreHandler extends Handler {

    final NoticeSignReadMoreActivity activity;

    NoticeSignReadMoreHandler(NoticeSignReadMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589842:
                if (msg.arg2 == 0) {
                    // Declared without values because each flag branch assigns them;
                    // signReadMoreSize is only read inside the branch that sets it.
                    List<NoticeSignReadEntity> signReadMoreList;
                    int signReadMoreSize;
                    NoticeSignReadDataEntity signReadData = (NoticeSignReadDataEntity) msg.obj;
                    if (activity.signReadFlag == BooleanEnum.True.getValue()) {
                        signReadMoreList = signReadData.getSignReadUser();
                        // The title shows the count field from the data entity, not the size of
                        // the list.
                        signReadMoreSize = signReadData.getSignReadCount();
                        activity.titleText.setText(activity.needSign == BooleanEnum.True.getValue() ? String.format(activity.getString(R.string.notice_sign_read_sign), signReadMoreSize) : String.format(activity.getString(R.string.notice_sign_read_read), signReadMoreSize));
                    } else if (activity.signReadFlag == BooleanEnum.False.getValue()) {
                        signReadMoreList = signReadData.getNotSignReadUser();
                        signReadMoreSize = signReadData.getNotSignReadCount();
                        activity.titleText.setText(activity.needSign == BooleanEnum.True.getValue() ? String.format(activity.getString(R.string.notice_sign_read_unsign), signReadMoreSize) : String.format(activity.getString(R.string.notice_sign_read_unread), signReadMoreSize));
                    } else {
                        // Any other flag value leaves the list null, so neither the title nor the
                        // grid is touched.
                        signReadMoreList = null;
                    }
                    // An empty or null list also leaves the previous adapter and grid unchanged.
                    if (signReadMoreList != null && !signReadMoreList.isEmpty()) {
                        if (activity.signReadFlag == BooleanEnum.True.getValue()) {
                            // Both listeners open the contact detail for the tapped user; they
                            // differ only by type.
                            activity.adapter = new SignReadMoreAdapter(activity, signReadMoreList, new SignReadMoreSignListener(this));
                        } else if (activity.signReadFlag == BooleanEnum.False.getValue()) {
                            activity.adapter = new SignReadMoreAdapter(activity, signReadMoreList, new SignReadMoreUnsignListener(this));
                        }
                        activity.gridView.setAdapter(activity.adapter);
                    }
                } else {

                    // Nonzero arg2 means obj holds the error text.
                    String errorMsg = (String)msg.obj;
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
