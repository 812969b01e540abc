/*
 * Listener for the sign-now choice in the dialog shown when the user deletes an unsigned notice
 * that needs signing. It shows a loading message, sends a signNotice request for the notice at its
 * stored position under the current user's id, and closes the dialog. NoticeHandler then marks the
 * notice signed and read and opens its detail screen.
 */
package net.ralrivel.project.megrez.function.message.notice;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.widget.dialog.ConfirmDialog;

/**
 * 签收事件
 * @file SignListener.java
 */
class SignListener implements View.OnClickListener {

    final NoticeListAdapter adapter;
    
    final int position;
    final ConfirmDialog signDialog;
    
    SignListener(NoticeListAdapter adapter, int position, ConfirmDialog signDialog) {
        this.adapter = adapter;
        this.position = position;
        this.signDialog = signDialog;
    }
    
    @Override
    public void onClick(View v) {
        LoadingDialog.showMessage(adapter.context, "执行操作中,请稍后...");
        Map<String, String> params = new HashMap<String, String>();
        // The position was fixed when the dialog opened; selectedPosition takes it as the request
        // goes out.
        adapter.selectedPosition = position;
        params.put("resId", adapter.notices.get(position).getResId());
        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        // It uses the same request code as the row's own sign button, so both replies run the same
        // sign case in NoticeHandler.
        HttpRequestHelper.request(ApiMethods.signNotice, 
                AppConstants.apiVersion, 
                params, 
                adapter.handler, 
                589831, 
                CommonEntity.class);
        
        signDialog.dismiss();
    }

}
