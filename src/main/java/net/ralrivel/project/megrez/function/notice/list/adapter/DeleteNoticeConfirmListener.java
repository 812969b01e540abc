/*
 * Handles the confirm button of the per-row delete ActionDialog. It builds the request parameters
 * from the notice at the position fixed when the dialog opened and from the session user, and
 * records that position as the adapter's selectedPosition. It then sends the delete request
 * through HttpRequestHelper, with the adapter's handler as the reply target. DeleteNoticeHandler
 * later removes the entry at selectedPosition if the reply reports success.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class DeleteNoticeConfirmListener implements View.OnClickListener {
    final NoticeReleasedAdapter adapter;
    final int position;
    final ActionDialog dialog;

    DeleteNoticeConfirmListener(NoticeReleasedAdapter adapter, int position, ActionDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //执行删除操作
        Map<String, String> params = new HashMap<>();
        params.put("resId", adapter.notices.get(position).getResId());
        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        adapter.selectedPosition = position;
        //发送RequestURI到后台
        HttpRequestHelper.request(ApiMethods.deleteNotice, AppConstants.apiVersion, params,
                this.adapter.handler, 589832, CommonEntity.class);
        // The dialog closes right after sending, without waiting for the reply; the list changes
        // only when the handler gets the result.
        dialog.dismiss();
    }
}
