package net.ralrivel.project.megrezlib.widget;

import android.view.animation.Interpolator;

/**
 * An ease-out cubic time interpolator.
 */
final class EaseOutCubicInterpolator implements Interpolator {
    /**
     * Gets the interpolation to use based on input time.
     * 
     * <p>
     * <b>Method Description:</b>
     * </p>
     * <ul>
     * <li>Gets the interpolated time from a normalized input time.</li>
     * </ul>
     * 
     * @param input
     *            the value in range 0.0 to 1.0 representing the elapsed (input)
     *            time
     * @return the interpolated time
     */
    @Override
    public float getInterpolation(final float input) {
        // Equals 1 - (1 - t)^3: 0 at t=0, 1 at t=1, e.g. t=0.5 gives 0.875, moving fast at first.
        return ((input - 1) * (input - 1) * (input - 1) + 1);

    }
}
