/*
 * Pre-draw hook on WorkDoActivity that records the content view's measured height once, using
 * isSubmitting as the already-done flag, and never cancels drawing.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.ViewTreeObserver;

class WorkDoPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final WorkDoActivity activity;

    WorkDoPreDrawListener(WorkDoActivity activity) {

        this.activity = activity;
    }


    @Override
    public boolean onPreDraw() {

        if (!activity.isSubmitting) {
            activity.screenHeight = activity.contentView.getMeasuredHeight();
            activity.isSubmitting = true;
        }
        // Returning true lets every frame proceed to draw.
        return true;
    }
}
