/*
 * Handler on LoaderThread's looper that, for each message, takes one queued task and submits it to
 * the pool.
 */
package net.ralrivel.project.megrez.widget.chooseimage;

import android.os.Handler;
import android.os.Message;

class LoaderHandler extends Handler {
    final LoaderThread loaderThread;

    LoaderHandler(LoaderThread loaderThread) {
        super();
        this.loaderThread = loaderThread;
    }

    @Override
    public void handleMessage(Message msg) {
        loaderThread.loader.threadPool.execute(loaderThread.loader.getTask());
        try {
            // Once all permits are taken, this blocks the looper until a LoadTask releases one, so
            // later tasks wait in taskQueue.
            loaderThread.loader.poolSemaphore.acquire();
        } catch (InterruptedException e) {
        }
    }
}
