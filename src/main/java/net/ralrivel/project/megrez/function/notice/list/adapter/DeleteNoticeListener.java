/*
 * Handles the confirm button of the plain delete dialog. It builds a delete request from the
 * notice at the stored position and the current user's id, sends it with the adapter's handler as
 * the reply target, and then closes the dialog.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class DeleteNoticeListener implements View.OnClickListener
{
	final NoticeListAdapter adapter;
	final int position;
	final ActionDialog dialog;
	DeleteNoticeListener(NoticeListAdapter adapter, int position, ActionDialog dialog)
	{
		this.adapter = adapter;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("resId", adapter.notices.get(position).getResId());
		params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
		// The reply comes back tagged 589832. NoticeResultHandler then removes the row at
		// adapter.selectedPosition, which onClick set before this dialog was shown, rather than
		// the row at this listener's position field.
		HttpRequestHelper.request(ApiMethods.DELETE_NOTICE, AppConstants.apiVersion, params, adapter.handler, 589832, CommonEntity.class);
		dialog.dismiss();
	}
}
