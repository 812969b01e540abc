/*
 * Drags a view across the screen, keeps it inside the activity's screen size, and records whether
 * the gesture was a tap or a drag. Each move event shifts the view by the raw-pointer delta since
 * the previous event. On up, travel of at most 5 pixels on each axis from the down point sets the
 * activity's isFirstLayout, which OpenJudgeClickListener reads.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
	int lastX;
	int lastY;
	final WorkDoActivity activity;

	DragTouchListener(WorkDoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				activity.lastTouchX = lastX;
				activity.lastTouchY = lastY;
				break;
			case MotionEvent.ACTION_MOVE:
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;
				int left = v.getLeft() + dx;
				int top = v.getTop() + dy;
				int right = v.getRight() + dx;
				int bottom = v.getBottom() + dy;
				// Each clamp keeps the view's size fixed. A left of -12 becomes 0, and right
				// becomes 0 plus the width.
				if (left < 0) {
					left = 0;
					right = left + v.getWidth();
				}
				if (right > activity.screenWidth) {
					right = activity.screenWidth;
					left = right - v.getWidth();
				}
				if (top < 0) {
					top = 0;
					bottom = top + v.getHeight();
				}
				if (bottom > activity.screenHeight) {
					bottom = activity.screenHeight;
					top = bottom - v.getHeight();
				}
				v.layout(left, top, right, bottom);
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				int upDx = (int) (event.getRawX() - activity.lastTouchX);
				int upDy = (int) (event.getRawY() - activity.lastTouchY);
				if (Math.abs(upDx) <= 5 && Math.abs(upDy) <= 5) {
					// 当做点击事件处理
					activity.isFirstLayout = true;
				} else {
					// 拖动事件
					activity.isFirstLayout = false;
				}
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still runs
		// after a tap.
		return false; 
	}
}
