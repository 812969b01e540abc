/*
 * Hides the row's progress bar and percent text after a successful image send. Unlike
 * ImageDoneRunnable, it neither checks the message type nor refreshes the adapter.
 */
package net.ralrivel.project.megrez.function.chat.image;

import android.view.View;

/**
 * 发送图片消息成功的UI更新的线程
 * 在ImageSendCallback类的onSuccess()方法中被调用
 */
class SendSuccessRunnable implements Runnable {
    final ImageSendCallback callback;

    SendSuccessRunnable(ImageSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 发送进度条隐藏
        callback.holder.progressBar.setVisibility(View.GONE);
        // 发送百分比隐藏
        callback.holder.percentText.setVisibility(View.GONE);
    }
}
