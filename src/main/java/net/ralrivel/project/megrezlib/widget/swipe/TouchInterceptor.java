/*
 * Decides from a MotionEvent whether a touch should be intercepted.
 */
package net.ralrivel.project.megrezlib.widget.swipe;

import android.view.MotionEvent;

public interface TouchInterceptor {

	boolean onInterceptTouch(MotionEvent event);

}
