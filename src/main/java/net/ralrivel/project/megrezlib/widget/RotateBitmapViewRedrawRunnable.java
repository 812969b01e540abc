/*
 * Redraws a RotateBitmapView and reschedules view.redrawRunnable 30 ms later, looping until it is
 * removed.
 */
package net.ralrivel.project.megrezlib.widget;

/**
 * Runnable that redraws the view.
 */
class RotateBitmapViewRedrawRunnable implements Runnable {
    final RotateBitmapView view;

    RotateBitmapViewRedrawRunnable(final RotateBitmapView _view) {
        view = _view;
    }

    @Override
    public void run() {
        view.invalidate();

        // Removing first keeps at most one pending post, even if run is called twice.
        view.handler.removeCallbacks(view.redrawRunnable);
        view.handler.postDelayed(view.redrawRunnable, 30);
    }
}
