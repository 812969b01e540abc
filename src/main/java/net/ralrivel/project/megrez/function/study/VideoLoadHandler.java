/*
 * Reacts to the outcome of a video load. It dismisses the loading dialog first, then starts the
 * activity's timers only when all four checks pass: what is not 1, arg2 is not -1, obj is a
 * history record, and that record's m3u8 path is not blank. Anything else shows a "load failed,
 * try later" toast.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.StudyCourseHistoryEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 功能描述：视频加载处理
 */
class VideoLoadHandler extends Handler {
    final ActivityStudyDetail2 activity;

    VideoLoadHandler(ActivityStudyDetail2 studyDetail2) {
        this.activity = studyDetail2;
    }

    @Override
    public void handleMessage(Message message) {
        LoadingDialog.dismissLoading();
        super.handleMessage(message);
        // obj must be a StudyCourseHistoryEntity or null. A message with arg2 -1 and a null obj,
        // like the one LoadM3u8Task sends on failure, goes to the toast branch.
        StudyCourseHistoryEntity entity = (StudyCourseHistoryEntity) message.obj;
        if (message.what != 1 && message.arg2 != -1 && entity != null
                && !StringUtils2.isBlank(
                entity.getM3u8Path())) {
            activity.startTimers();
        } else {
            Toast.makeText(MegrezApplication.getInstance(), "视频加载失败，请稍后重试！", Toast.LENGTH_LONG).show();
        }
    }
}
