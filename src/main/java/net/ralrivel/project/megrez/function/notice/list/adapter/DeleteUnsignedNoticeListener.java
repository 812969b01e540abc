/*
 * Handles the delete choice in the dialog offered for a notice that needs signing but is still
 * unsigned. It sends the same delete request as the plain path under code 589832, but first shows
 * a loading message.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class DeleteUnsignedNoticeListener implements View.OnClickListener
{
	final NoticeListAdapter adapter;
	final int position;
	final ActionDialog dialog;
	
	DeleteUnsignedNoticeListener(NoticeListAdapter adapter, int position, ActionDialog dialog)
	{
		this.adapter = adapter;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		// NoticeResultHandler dismisses this loading message at the start of every reply it
		// handles, whether the request succeeded or failed.
		LoadingDialog.showMessage(adapter.context, "执行操作中,请稍后...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("resId", adapter.notices.get(position).getResId());
		params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
		HttpRequestHelper.request(ApiMethods.DELETE_NOTICE, AppConstants.apiVersion, params, adapter.handler, 589832, CommonEntity.class);
		dialog.dismiss();
	}
}
