/*
 * Receives the list position of an attachment whose delete button was tapped.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

public interface AttachmentDeleteListener {
    void onDelete(int position);
}
