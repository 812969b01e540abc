/*
 * Reports a team row's position and its new checked state.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

public interface TeamCheckListener {

    void onItemCheckChanged(int position, boolean isChecked);
}
