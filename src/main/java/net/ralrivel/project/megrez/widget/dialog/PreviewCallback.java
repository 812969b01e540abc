/*
 * Declares no methods; LoadingDialog only keeps a static reference to an instance.
 */
package net.ralrivel.project.megrez.widget.dialog;

public interface PreviewCallback {

}
