/*
 * Background thread hosting the looper that receives load requests.
 */
package net.ralrivel.project.megrez.widget.chooseimage;

import android.os.Looper;

class LoaderThread extends Thread {

    final ImageLoader loader;

    LoaderThread(ImageLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Created after Looper.prepare so the handler binds to this thread. The permit is released
        // before loop() because loop() does not return while the looper runs.
        loader.loaderHandler = new LoaderHandler(this);
        // 释放一个信号量
        loader.handlerSemaphore.release();
        Looper.loop();
    }
}
