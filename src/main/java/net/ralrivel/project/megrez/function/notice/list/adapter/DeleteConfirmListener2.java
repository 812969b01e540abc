/*
 * Runs when the user confirms deleting a received notice. It records the row on the adapter, sends
 * a delete request with the notice's resId and the current user's id to the adapter's shared
 * handler, and then closes the dialog. NoticeListAdapter2 builds a new instance for each tap on a
 * delete button, passing the tapped position and the dialog this listener belongs to.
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
import net.ralrivel.project.megrezlib.widget.dialog.ConfirmDialog;

class DeleteConfirmListener2 implements View.OnClickListener {
	final NoticeListAdapter2 adapter;
	final int position;
	final ConfirmDialog dialog;
	DeleteConfirmListener2(NoticeListAdapter2 adapter, int position, ConfirmDialog dialog) {
		this.adapter = adapter;
		this.position = position;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// The delete reply removes the row at lastClickedPosition.
		adapter.lastClickedPosition = position;
		//execute delete api
		Map<String, String> paramsHashMap = new HashMap<String, String>();
		// The position was captured when the delete button was tapped, so it must still point at
		// the same notice in adapter.notices when the user confirms.
		paramsHashMap.put("resId", adapter.notices.get(position).getResId());
		paramsHashMap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
		HttpRequestHelper.request(ApiMethods.DELETE_NOTICE, AppConstants.apiVersion, paramsHashMap, adapter.handler, 589832, CommonEntity.class);
		dialog.dismiss();
	}

}
