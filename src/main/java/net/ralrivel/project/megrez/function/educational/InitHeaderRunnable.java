package net.ralrivel.project.megrez.function.educational;

/**
 * Posted from WaitForAppRunnable so that arrangeViews runs on the UI thread.
 */
class InitHeaderRunnable
implements Runnable {

    final WaitForAppRunnable runnable;

    @Override
    public void run() {
        runnable.activity.arrangeViews();
    }

    InitHeaderRunnable(WaitForAppRunnable runnable) {
        this.runnable = runnable;
    }
}
