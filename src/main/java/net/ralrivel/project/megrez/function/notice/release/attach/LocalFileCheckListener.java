/*
 * Receives whether a file tap added (true) or removed (false) a selection.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

public interface LocalFileCheckListener {
    void onCheckChanged(boolean isSelect);
}
