/*
 * Handles the confirm button of the unsigned-notice dialog, which signs the notice instead of
 * deleting it. It shows a loading message, sends the sign request for the notice at the stored
 * position under code 589831 to the adapter's handler, then closes the dialog. On success
 * NoticeResultHandler marks the row at selectedPosition signed and read, refreshes it and opens
 * its detail screen. The adapter sets selectedPosition before the dialog opens, so the handler and
 * this listener point at the same row.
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

class SignNoticeListener implements View.OnClickListener
{
	final NoticeListAdapter adapter;
	final int position;
	final ActionDialog dialog;
	
	SignNoticeListener(NoticeListAdapter adapter, int position, ActionDialog dialog)
	{
		this.adapter = adapter;
		this.position = position;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		LoadingDialog.showMessage(adapter.context, "执行操作中,请稍后...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("resId", this.adapter.notices.get(position).getResId());
		params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
		HttpRequestHelper.request(ApiMethods.SIGN_NOTICE, AppConstants.apiVersion, params, adapter.handler, 589831, CommonEntity.class);
		dialog.dismiss();
	}
}
