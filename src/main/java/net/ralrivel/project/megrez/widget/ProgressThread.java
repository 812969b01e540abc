/*
 * Animates a RoundProgressBar toward a target on its own thread, raising bar.currentProgress by a
 * fixed step every 100 ms. setTarget must run before start. stopProgress ends the loop and also
 * skips the final remainder.
 */
package net.ralrivel.project.megrez.widget;

class ProgressThread extends Thread {
    private float step;
    private float target;
    final RoundProgressBar bar;
    private boolean running = true;


    ProgressThread(RoundProgressBar bar) {
        super();
        this.bar = bar;
    }

    public void stopProgress() {
        running = false;
    }

    public void setTarget(float target, float step) {
        this.step = step;
        // The part that does not divide evenly is kept on the bar and the loop aims at the rest.
        // With target 10 and step 3, the remainder is 1 and the loop target is 9; from 0 the bar
        // shows 3, 6, 9, then adds 1 to reach 10.
        float async = target % step;
        bar.remainder = async;
        this.target = target - async;
    }

    @Override
    public void run() {
        super.run();
        while (running && (bar.currentProgress < target)) {
            bar.currentProgress += step;
            bar.setProgress(bar.currentProgress);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (running && (bar.remainder != 0)) {
            bar.currentProgress += bar.remainder;
            bar.setProgress(bar.currentProgress);
        }
    }
}
