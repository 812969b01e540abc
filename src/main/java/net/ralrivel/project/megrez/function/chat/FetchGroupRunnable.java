/*
 * Background fetch of the group from the chat server; it saves the result locally, then posts the
 * member lookup to the UI thread, or on any exception closes the loading dialog instead.
 */
package net.ralrivel.project.megrez.function.chat;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

class FetchGroupRunnable implements Runnable {
	final GroupDetailsActivity activity;
	FetchGroupRunnable(GroupDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
        try {
        	EMGroup groupFromServer = EMGroupManager.getInstance().getGroupFromServer(activity.groupId);

            // 将从服务器获取的群组信息保存到本地
            EMGroupManager.getInstance().createOrUpdateLocalGroup(groupFromServer);

            activity.runOnUiThread(new FetchGroupMembersRunnable(this));
        } catch (Exception e) {
            activity.runOnUiThread(new FetchGroupErrorRunnable(this));
        }
	}
}
