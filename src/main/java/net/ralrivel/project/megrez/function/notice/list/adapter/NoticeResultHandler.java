/*
 * Handles replies to this adapter's requests on the adapter's thread. arg1 selects the request
 * code and arg2 reports failure, in which case obj holds a message that is shown as a toast.
 * Successful replies update the notice at adapter.selectedPosition, so the adapter must set that
 * index before sending.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.entity.NoticeUnReadDataEntity;
import net.ralrivel.project.megrez.function.notice.list.NoticeReceivedDetailActivity;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.MessageNotifier;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class NoticeResultHandler extends Handler
{
	final NoticeListAdapter adapter;
	
	NoticeResultHandler(NoticeListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		// Dismissed for every reply, whatever its code or result, so any loading message opened
		// before a request is closed here.
		LoadingDialog.dismissLoading();
		
		// arg1 carries the request code, arg2 is 0 on success
		switch (msg.arg1)
		{
			// Sign succeeded: the handler marks the notice read (lowering the unread count only if
			// it was unread) and signed, refreshes its row, and opens its detail.
			case 589831:
				if (msg.arg2 != 0)
				{
					String message = (String) msg.obj;
					Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Still the index the adapter stored when the sign tap or dialog happened.
					NoticeEntity entity = adapter.notices.get(adapter.selectedPosition);
					// 未读
					if (entity.getReadFlag() == BooleanEnum.False.getValue())
					{
						entity.setReadFlag(BooleanEnum.True.getValue());
						MessageNotifier notify = MessageNotifier.getInstance();
						// 更新未读消息数量
						int readCount = notify.getUnreadCount();
						readCount--;
						if (readCount < 0)
						{
							readCount = 0;
						}
						notify.setUnreadCount(readCount);
					}
					// 已签收
					entity.setSignFlag(BooleanEnum.True.getValue());
					adapter.notifyItemChanged(adapter.selectedPosition);
					
					Intent intent = new Intent(adapter.context, NoticeReceivedDetailActivity.class);
					intent.putExtra("resId", entity.getResId());
					adapter.context.startActivity(intent);
				}
				break;
			case 589832:
				if (msg.arg2 != 0)
				{
					String message = (String) msg.obj;
					Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The notice is removed by index, then every row is rebound, because the
					// position tags on later rows shift down by one and must be rewritten.
					adapter.notices.remove(adapter.selectedPosition);
					adapter.notifyDataSetChanged();
				}
				break;
			// On success it fetches the unread count from the server, and that reply arrives under
			// 589888.
			case 589833:
				if (msg.arg2 != 0)
				{
					String message = (String) msg.obj;
					Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
				}
				else
				{
					Map<String, String> params = new HashMap<String, String>();
					params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
					HttpRequestHelper.request(ApiMethods.GET_UNREAD_NOTICE_COUNT, AppConstants.apiVersion, params, adapter.handler, 589888, NoticeUnReadDataEntity.class);
				}
				break;
			case 589888:
				if (msg.arg2 != 0)
				{
					String message = (String) msg.obj;
					Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The server's count replaces the local counter instead of lowering it. A null
					// entity skips every update and the detail screen.
					NoticeUnReadDataEntity entity = (NoticeUnReadDataEntity) msg.obj;
					if (entity != null)
					{
						int unreadCount = entity.getUnreadNoticeCount();
						MessageNotifier.getInstance().setUnreadCount(unreadCount);
						
						adapter.notices.get(adapter.selectedPosition).setReadFlag(BooleanEnum.True.getValue());
						adapter.notifyItemChanged(adapter.selectedPosition);
						
						Intent intent = new Intent(adapter.context, NoticeReceivedDetailActivity.class);
						intent.putExtra("resId", adapter.notices.get(adapter.selectedPosition).getResId());
						adapter.context.startActivity(intent);
					}
				}
				break;
		}
	}
	
}
