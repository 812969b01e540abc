/*
 * Receives whether an album tap added (true) or removed (false) a picture.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

public interface AlbumCheckListener {
    void onCheckChanged(boolean isChecked);
}
