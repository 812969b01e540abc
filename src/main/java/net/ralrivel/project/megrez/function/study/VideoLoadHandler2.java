/*
 * Starts playback once an m3u8 path arrives, or shows a failure toast when the message reports an
 * error or carries no usable path.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.StudyCourseHistoryEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 视频加载处理器
 * 
 */
class VideoLoadHandler2 extends Handler {
	final ActivityStudyDetail3 activity;
	
	VideoLoadHandler2(ActivityStudyDetail3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismissLoading();
		super.handleMessage(msg);
		StudyCourseHistoryEntity historyVideo = (StudyCourseHistoryEntity) msg.obj;
		// Any one condition means failure: what 1, arg2 -1, no history entity, or a blank m3u8
		// path. A message from FetchM3u8Task has what 0, so it can fail only on the last three.
		if (msg.what == 1 || msg.arg2 == -1 || historyVideo == null
				|| StringUtils2.isBlank(historyVideo.getM3u8Path())) {
			Toast.makeText(MegrezApplication.getInstance(), "视频加载失败，请稍后重试！", Toast.LENGTH_LONG).show();
		} else {
			activity.player.setTitle(activity.courseName);
			activity.player.play(historyVideo.getM3u8Path(), (int)activity.historyPosition);
			activity.defaultThumbView.setVisibility(View.GONE);
			activity.playButton.setVisibility(View.GONE);
			activity.startTimers();
		}
	}
}
