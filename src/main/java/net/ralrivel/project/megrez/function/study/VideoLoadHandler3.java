/*
 * Receives the m3u8 fetch result. When the result holds a playlist path, it starts playback on the
 * screen's player from the saved history position, attaches completion and pause listeners, hides
 * the thumbnail and play button and starts the timers. Any other result shows a load-failure
 * toast.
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

class VideoLoadHandler3 extends Handler {
    VideoLoadHandler3(ActivityStudyDetail activityStudyDetail) {
        this.studyDetail = activityStudyDetail;
    }

    public void handleMessage(Message msg) {
        LoadingDialog.dismissLoading();
        super.handleMessage(msg);

        // A failure message leaves obj null, and the null check below handles that.
        StudyCourseHistoryEntity historyEntity = (StudyCourseHistoryEntity) msg.obj;

        // Success needs what not equal to 1, arg2 not equal to -1, a history entity and a
        // non-blank playlist path. FetchM3u8Runnable leaves what at 0, so its outcome is decided
        // by arg2 and the path.
        if (msg.what != 1 && msg.arg2 != -1 && historyEntity != null &&
            !StringUtils2.isBlank(historyEntity.getM3u8Path())) {
            // 设置视频标题
            studyDetail.player.setTitle(studyDetail.courseName);
            // 开始播放视频
            studyDetail.player.play(historyEntity.getM3u8Path(),
                                    (int) studyDetail.historyPosition);
            // 设置视频结束监听器
            studyDetail.player.setOnCompletionListener(new VideoCompletionListener(this));
            studyDetail.player.setOnPauseListener(new VideoPauseListener(this));
            // 隐藏视频图片和播放按钮
            studyDetail.videoThumbImage.setVisibility(View.GONE);
            studyDetail.playButton.setVisibility(View.GONE);
            // Timers start only after playback has been requested, so progress ticks begin with
            // the player in place.
            studyDetail.startTimers();
        }
        else {
            Toast.makeText(MegrezApplication.getInstance(), "视频加载失败，请稍后重试！", Toast.LENGTH_LONG).show();
        }
    }

    final ActivityStudyDetail studyDetail;
}
