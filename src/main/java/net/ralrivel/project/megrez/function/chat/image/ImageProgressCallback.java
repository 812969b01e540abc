/*
 * Watches a message transfer and passes progress and success on to runnables. They are posted with
 * the adapter's activity runOnUiThread, because the row views they change may only be touched on
 * the main thread.
 */
package net.ralrivel.project.megrez.function.chat.image;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * 消息进度回调，图片消息时更新进度显示
 */
class ImageProgressCallback implements EMCallBack {
    final ChatAdapter adapter;
    final EMMessage message;
    final MessageViewHolder holder;

    ImageProgressCallback(ChatAdapter adapter, EMMessage message, MessageViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    /**
     * Errors are ignored, so the progress views stay as they were.
     */
    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onProgress(int percent, String status) {
        // Only image messages get a percentage update, but onSuccess still refreshes every type.
        if (this.message.getType() == EMMessage.Type.IMAGE) {
            adapter.activity.runOnUiThread(new ImageProgressPercentRunnable(this, percent));
        }
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new ImageDoneRunnable(this));
    }
}
