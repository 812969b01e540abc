package net.ralrivel.project.megrez.function.educational;

/**
 * Posted from WaitForAppRunnable so that initHeader runs on the UI thread.
 */
class InitHeaderRunnable
implements Runnable {

    final WaitForAppRunnable runnable;

    @Override
    public void run() {
        runnable.activity.initHeader();
    }

    InitHeaderRunnable(WaitForAppRunnable runnable) {
        this.runnable = runnable;
    }
}
