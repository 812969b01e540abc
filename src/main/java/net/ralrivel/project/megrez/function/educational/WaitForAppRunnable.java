package net.ralrivel.project.megrez.function.educational;

import net.ralrivel.project.megrez.global.AppContext;

/**
 * Polls on a background thread until the app context is enabled, then loads the screen again on the UI
 * thread.
 */
class WaitForAppRunnable
implements Runnable {

    final PlayHistoryActivity activity;

    @Override
    public void run() {
        try {
            // Checks once a second and has no time limit, so it loops while the flag stays false.
            for (; !AppContext.enabled; Thread.sleep(1000L)) {
            }
            Thread.sleep(3000L);
            // Loading touches views, so it must run on the UI thread.
            activity.runOnUiThread(new LoadHistoryRunnable(this));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    WaitForAppRunnable(PlayHistoryActivity activity) {
        this.activity = activity;
    }
}
