/*
 * Confirm-button listener of the plain delete dialog, which NoticeListAdapter shows for notices
 * that need no signing or are already signed. On click it records the row in
 * adapter.selectedPosition, sends a deleteNotice request for that notice's resId and the current
 * user's id, and closes the dialog. NoticeHandler removes the row when the reply arrives.
 */
package net.ralrivel.project.megrez.function.message.notice;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.widget.dialog.ConfirmDialog;

/**
 * 删除操作监听类
 * @file DeleteListener.java
 */
class DeleteListener implements View.OnClickListener {
    
    final NoticeListAdapter adapter;        
    final int position;
    final ConfirmDialog dialog;
    
    DeleteListener(NoticeListAdapter adapter, int position, ConfirmDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // Unlike UnsignedDeleteListener, this shows no loading indicator. The dismissLoading call on
        // reply still runs.
        Map<String, String> params = new HashMap<String, String>();
        // This must be set before the request goes out, because NoticeHandler reads
        // selectedPosition, not this listener's field, when the reply comes back.
        adapter.selectedPosition = position;
        params.put("resId", adapter.notices.get(position).getResId());
        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        HttpRequestHelper.request(ApiMethods.deleteNotice, 
                AppConstants.apiVersion, 
                params, 
                adapter.handler, 
                589832, 
                CommonEntity.class);
        dialog.dismiss();        
    }

}
