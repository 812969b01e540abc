/*
 * Reports an org row's position and its new checked state.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

public interface OrgCheckListener {

    void onItemCheckChanged(int position, boolean isChecked);
}
