/*
 * Delete-button listener of the dialog for an unsigned notice that needs signing; it deletes the
 * notice without signing it first. It shows a loading message, records the row in
 * adapter.selectedPosition, sends deleteNotice with that notice's resId and the current user's id,
 * then closes the dialog.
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
 * 尚未签收的通知删除事件
 * @file UnsignedDeleteListener.java
 */
class UnsignedDeleteListener implements View.OnClickListener {
    
    final NoticeListAdapter adapter;    
    
    final int position;
    final ConfirmDialog dialog;    
    
    UnsignedDeleteListener(NoticeListAdapter adapter, int position, ConfirmDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        LoadingDialog.showMessage(adapter.context, "执行操作中,请稍后...");
        Map<String, String> params = new HashMap<String, String>();
        // This is set before sending, because NoticeHandler's delete case removes the row at
        // selectedPosition, not at this listener's own position.
        adapter.selectedPosition = position;
        params.put("resId", adapter.notices.get(position).getResId());
        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        HttpRequestHelper.request(ApiMethods.deleteNotice, 
                AppConstants.apiVersion, 
                params, 
                adapter.handler, 
                589832, 
                CommonEntity.class);
        // The dialog closes right away; the loading message stays until NoticeHandler handles the
        // reply.
        dialog.dismiss();
    }

}
