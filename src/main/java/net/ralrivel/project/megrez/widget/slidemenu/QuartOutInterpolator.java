/*
 * Ease-out interpolator computing (t-1)^5 + 1, so 0 maps to 0, 1 maps to 1, and 0.5 maps to about
 * 0.969.
 */
package net.ralrivel.project.megrez.widget.slidemenu;

import android.view.animation.Interpolator;

final class QuartOutInterpolator implements Interpolator {
    QuartOutInterpolator() {
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
