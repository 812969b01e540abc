/*
 * PreviewCallback bound to an AttachmentActivity; it declares no methods of its own.
 */
package net.ralrivel.project.megrez.function.study;

import net.ralrivel.project.megrez.widget.dialog.PreviewCallback;

class AttachmentCallback implements PreviewCallback {
	final AttachmentActivity activity;
	
	AttachmentCallback(AttachmentActivity activity) {
		this.activity = activity;
	}
}
