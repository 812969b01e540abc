/*
 * Runs on the UI thread after an image send fails. It hides the row's progress bar and percent
 * text and shows the failure icon. It also shows a short toast.
 */
package net.ralrivel.project.megrez.function.chat.image;

import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;

/**
 * 发送图片消息失败的UI更新的线程
 * 在ImageSendCallback类的onError()方法中被调用
 */
class SendFailRunnable implements Runnable {
    final ImageSendCallback callback;

    SendFailRunnable(ImageSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 发送进度条隐藏
        callback.holder.progressBar.setVisibility(View.GONE);
        // 发送百分比隐藏
        callback.holder.percentText.setVisibility(View.GONE);
        //失败图标
        callback.holder.failIcon.setVisibility(View.VISIBLE);
        // The toast text is the two string resources joined directly, with no separator between
        // them.
        Toast.makeText(
                callback.adapter.activity,
                callback.adapter.activity.getString(R.string.send_fail) + callback.adapter.activity.getString(R.string.connect_failuer_toast),
                Toast.LENGTH_SHORT).show();
    }
}
