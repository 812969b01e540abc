package net.ralrivel.project.megrez.function.educational;

/**
 * Posted from WaitForAppRunnable so that loadHistory runs on the UI thread.
 */
class LoadHistoryRunnable
implements Runnable {

    final WaitForAppRunnable runnable;

    @Override
    public void run() {
        runnable.activity.loadHistory();
    }

    LoadHistoryRunnable(WaitForAppRunnable runnable) {
        this.runnable = runnable;
    }
}
