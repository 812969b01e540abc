/*
 * Callbacks for a SwipeLayout's open and close transitions, release and position changes;
 * SwipeDragCallback calls onRelease after each release.
 */
package net.ralrivel.project.megrezlib.widget.swipe;

public interface SwipeEventListener {
    void onClose(SwipeLayout layout);

    void onStartOpen(SwipeLayout layout);

    void onOpen(SwipeLayout layout);

    void onStartClose(SwipeLayout layout);

    void onRelease(SwipeLayout layout, float xvel, float yvel);

    void onPositionChanged(SwipeLayout layout, int leftAndRightOffset, int topAndBottomOffset);
}
