/*
 * Handles the reply to the clear-history request sent by PlayHistoryActivity. For code 589907, a
 * non-zero arg2 shows the error text carried in msg.obj. A zero arg2 clears the local history,
 * shows a success toast and hides the confirm bar.
 */
package net.ralrivel.project.megrez.function.educational;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * PlayHistoryActivity中访问网络请求清空数据后返回网络数据后的消息处理器
 */
class PlayHistoryClearHandler extends Handler {

	/**
	 * 播放历史页面
	 */
	final PlayHistoryActivity activity;

	/**
	 * 构造清空播放历史的消息处理器
	 *
	 */
	PlayHistoryClearHandler(PlayHistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The loading dialog is closed before the code check, so a message with any code closes
		// it.
		LoadingDialog.dismissLoading();
		switch (msg.arg1) {
			case 589907: {
				if (msg.arg2 != 0) {
					String errorMessage = (String) msg.obj;
					Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT)
							.show();
				} else {
					activity.clearHistory();
					Toast.makeText(activity, "清除成功", Toast.LENGTH_SHORT)
							.show();
					activity.clearDialogLayout.setVisibility(View.GONE);
				}
				break;
			}
		}
	}
}
