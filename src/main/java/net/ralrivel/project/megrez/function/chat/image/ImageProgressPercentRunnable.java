/*
 * Writes the reported progress into the row's percent text, so 42 shows as "42%". It leaves the
 * view's visibility as it is.
 */
package net.ralrivel.project.megrez.function.chat.image;

/**
 * 进度百分比UI更新
 * 在ImageProgressCallback类的onProgress()方法中被调用
 */
class ImageProgressPercentRunnable implements Runnable {
    final ImageProgressCallback callback;
    final int percent;

    ImageProgressPercentRunnable(ImageProgressCallback callback, int percent) {
        this.callback = callback;
        this.percent = percent;
    }

    @Override
    public void run() {
        // 显示百分比
        this.callback.holder.percentText.setText(this.percent + "%");
    }
}
