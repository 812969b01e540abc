/*
 * Takes the member lookup response and updates the group details screen: it stores the member
 * list, sets the title with the group's member count, refreshes the members and picks the action
 * buttons from the current user's role, then sets the block icons from the group's blocked flag.
 */
package net.ralrivel.project.megrez.function.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;

import java.util.List;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class FetchGroupMembersHandler extends Handler {
	final FetchGroupMembersRunnable task;
	FetchGroupMembersHandler(FetchGroupMembersRunnable task) {
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is closed before the arg2 check, so it goes away even when the
        // response is not a success.
        LoadingDialog.dismissLoading();
	    if(msg.arg2 == 0) {
    		// 获取群组信息成功
    		task.task.activity.members = (List) msg.obj;
    	    task.task.activity.setTitleText(task.task.activity.group.getGroupName() + "(" + task.task.activity.group.getAffiliationsCount() + task.task.activity.memberCountSuffix);
    	    
    	    task.task.activity.loadingProgressBar.setVisibility(View.INVISIBLE);
    	    
    	    task.task.activity.refreshMembers();

    	    // Three roles: the owner sees only the dissolve button, a user found in the member
    	    // list sees the exit button, and anyone else gets the join button with the transfer
    	    // and block rows hidden.
    	    if (EMChatManager.getInstance().getCurrentUser().equals(task.task.activity.group.getOwner())) {
    	        // 显示解散按钮
    	        task.task.activity.exitButton.setVisibility(View.GONE);
    	        task.task.activity.deleteButton.setVisibility(View.VISIBLE);
    	    } else if (task.task.activity.members.contains(task.task.activity.sessionManager.getCurrentUser())){
    	        // 显示退出按钮
    	        task.task.activity.exitButton.setVisibility(View.VISIBLE);
    	        task.task.activity.deleteButton.setVisibility(View.GONE);
    	    } else {
    	    	// 显示申请加入按钮并且影藏申请群主转移，屏蔽群按钮
	    		task.task.activity.exitButton.setVisibility(View.GONE);
	    	    task.task.activity.deleteButton.setVisibility(View.GONE);
	    	    task.task.activity.joinButton.setVisibility(View.VISIBLE);
	    	    task.task.activity.transferOwnerLayout.setVisibility(View.GONE);
    	        task.task.activity.blockGroupLayout.setVisibility(View.GONE);
        	}
            EMLog.d("GroupDetailsActivity", "group msg is blocked:" + task.task.activity.group.isMsgBlocked());
            if (task.task.activity.group.isMsgBlocked()) {
            	task.task.activity.iconBlocked.setVisibility(View.VISIBLE);
            	task.task.activity.iconUnblocked.setVisibility(View.INVISIBLE);
            } else {
            	task.task.activity.iconBlocked.setVisibility(View.INVISIBLE);
            	task.task.activity.iconUnblocked.setVisibility(View.VISIBLE);
            }
	    }
	}
}
