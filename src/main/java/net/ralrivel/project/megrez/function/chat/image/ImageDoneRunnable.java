/*
 * Runs on the UI thread after a message transfer succeeds. For image messages it hides the row's
 * progress bar and percent text. It then redraws the whole list through the adapter.
 */
package net.ralrivel.project.megrez.function.chat.image;

import android.view.View;

import com.easemob.chat.EMMessage;

/**
 * 成功时的UI更新
 * 在ImageProgressCallback类的onSuccess()方法中被调用
 */
class ImageDoneRunnable implements Runnable {
    final ImageProgressCallback callback;

    ImageDoneRunnable(ImageProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.message.getType() == EMMessage.Type.IMAGE) {
            // 进度条隐藏
            this.callback.holder.progressBar.setVisibility(View.GONE);
            // 百分比隐藏
            this.callback.holder.percentText.setVisibility(View.GONE);
        }
        // This runs for every message type, so rows that are not images are redrawn as well.
        this.callback.adapter.notifyDataSetChanged();
    }
}
