/*
 * Sets the row's percent text to the send progress plus a percent sign, so 75 shows as "75%".
 * Visibility is left as it is.
 */
package net.ralrivel.project.megrez.function.chat.image;

/**
 * 发送图片消息UI更新的线程
 * 在ImageSendCallback类的onProgress()方法中被调用
 */
class SendProgressPercentRunnable implements Runnable {
    final ImageSendCallback callback;
    final int percent;

    SendProgressPercentRunnable(ImageSendCallback callback, int percent) {
        this.callback = callback;
        this.percent = percent;
    }

    @Override
    public void run() {
        // 显示百分比
        callback.holder.percentText.setText(percent + "%");
    }
}
