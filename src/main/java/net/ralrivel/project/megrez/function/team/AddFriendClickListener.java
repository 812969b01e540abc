/*
 * Handles the send-request button of ActivityAddFriend: on the first tap it calls addContact with
 * the stored user name and the typed request text, sets pendingSend and closes the screen; once
 * pendingSend is set, a tap only shows a toast.
 */
package net.ralrivel.project.megrez.function.team;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * @category 申请添加好友按钮的监听事件
 */
class AddFriendClickListener implements View.OnClickListener {
	final ActivityAddFriend addFriendActivity;

	AddFriendClickListener(ActivityAddFriend addFriendActivity) {
		this.addFriendActivity = addFriendActivity;
	}

	@Override
	public void onClick(View v) {
		if (addFriendActivity.pendingSend) {
			Toast.makeText(addFriendActivity, "您已经发送了申请", Toast.LENGTH_SHORT).show();
		} else {
			Log.d("ActivityAddFriend", "添加好友:" + addFriendActivity.userName);
			addFriendActivity.addContact(addFriendActivity.userName, addFriendActivity.requestText.getEditableText()
					.toString());
			// 标记已发送
			addFriendActivity.pendingSend = true;
			addFriendActivity.finish();
		}
	}
}
