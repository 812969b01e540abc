/*
 * Reports swipe progress for a bottom view along a drag edge.
 */
package net.ralrivel.project.megrezlib.widget.swipe;

import android.view.View;

/**
 * 滑动进度事件监听
 */
public interface SwipeProgressListener {
	void onProgress(View bottomView, SwipeLayout.DragEdge edge, float offset, int progress);
}
