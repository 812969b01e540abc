/*
 * Tracks the sending of an image message. It hands each outcome (failure, progress or success) to
 * its own runnable, which runs on the adapter's activity UI thread. All three runnables share this
 * callback's adapter and row holder.
 */
package net.ralrivel.project.megrez.function.chat.image;

import android.util.Log;

import com.easemob.EMCallBack;

/**
 * 发送图片消息结果的回调函数
 */
class ImageSendCallback implements EMCallBack {
    final ChatAdapter adapter;
    final MessageViewHolder holder;

    ImageSendCallback(ChatAdapter adapter, MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onError(int code, String error) {
        adapter.activity.runOnUiThread(new SendFailRunnable(this));
    }

    @Override
    public void onProgress(int percent, String status) {
        adapter.activity.runOnUiThread(new SendProgressPercentRunnable(this, percent));
    }

    @Override
    public void onSuccess() {
        Log.d("msg", "send image message successfully");
        adapter.activity.runOnUiThread(new SendSuccessRunnable(this));
    }
}
