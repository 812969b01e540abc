/*
 * Receives the position a PositionClickListener was created with when its view is tapped.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

public interface PositionSelectListener {
    void onPositionSelected(int position);
}
