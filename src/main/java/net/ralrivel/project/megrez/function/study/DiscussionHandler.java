/*
 * Handles the reply to a discussion lookup on the handler's thread. It first closes the loading
 * dialog, then either shows the error text or opens the discussion comment screen. On failure the
 * message carries a nonzero arg2 with a String in obj; on success arg2 is zero and obj holds a
 * DiscussionBeforeDataIdEntity. The activity and its courseVersionId come from the outer
 * DiscussionItemListener.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.DiscussionBeforeDataIdEntity;
import net.ralrivel.project.megrez.function.study.discussion.DiscussionCommentActivity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class DiscussionHandler extends Handler {

	final DiscussionItemListener outer;

	final String courseActivityId;

	DiscussionHandler(DiscussionItemListener outer, final String courseActivityId) {
		super();
		this.outer = outer;
		this.courseActivityId = courseActivityId;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		LoadingDialog.dismissLoading();

		if (msg.arg2 != 0) {
			Toast.makeText(MegrezApplication.getInstance(), (String) msg.obj, Toast.LENGTH_SHORT).show();
		} else {
			DiscussionBeforeDataIdEntity entity = (DiscussionBeforeDataIdEntity) msg.obj;
			String resourceId = entity.getResourceId();
			String assessmentId = entity.getAssessmentId();

			// A blank resource id stops here with a notice dialog whose only button closes it,
			// because the comment screen needs that id.
			if (StringUtils2.isBlank(resourceId)) {
				ActionDialog dialog = new ActionDialog(outer.activity, "您还没有进入班级，请联系相关人员进行分班");
				dialog.setMessageColor(R.color.gray);
				dialog.setCancelText("确定");
				dialog.show();
			} else {
				Intent comment = new Intent(outer.activity, DiscussionCommentActivity.class);
				comment.putExtra("resourceId", resourceId);
				comment.putExtra("courseVersionId", outer.activity.courseVersionId);
				comment.putExtra("courseActivityId", courseActivityId);
				comment.putExtra("assessmentId", assessmentId);
				outer.activity.startActivity(comment);
			}
		}
	}

}
