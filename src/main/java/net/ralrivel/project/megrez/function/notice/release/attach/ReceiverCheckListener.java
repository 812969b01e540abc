/*
 * Receives a receiver's position and new checked state after a row tap.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

public interface ReceiverCheckListener {
    void onReceiverChecked(int position, boolean isChecked);
}
