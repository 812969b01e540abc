/*
 * Shows a titled message with confirm and cancel buttons whose click listeners come from the
 * caller. Every show inflates confirm_cancel_dialog_view into one reused ActionDialog2. The class
 * sets no listener on that dialog, so back press leaves it open, and closing is up to the button
 * listeners or dismiss().
 */
package net.ralrivel.project.megrezlib.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.ralrivel.project.megrezlib.R;

public class ConfirmDialog {

	private Context context;

	private ActionDialog2 dialog;

	private CharSequence title;

	private CharSequence message;
	private CharSequence confirmText;
	private CharSequence cancelText;

	/**
	 * All texts are fixed here, since the class has no setters.
	 */
	public ConfirmDialog(final Context context, final CharSequence title, final CharSequence message, final CharSequence confirmText, final CharSequence cancelText) {
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.dialog = new ActionDialog2(context, R.style.common_dialog_style);
	}

	/**
	 * Does nothing unless the dialog is showing.
	 */
	public void dismiss() {
		if (this.dialog!=null&&dialog.isShowing()) {
			this.dialog.dismiss();
		}
	}

	public void show(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
		View confirmCancelView = LayoutInflater.from(this.context).inflate(R.layout.confirm_cancel_dialog_view, null);
		TextView titleView = ((TextView) confirmCancelView.findViewById(R.id.dialog_title));
		titleView.setText(this.title);
		TextView textView = ((TextView) confirmCancelView.findViewById(R.id.dialog_text));
		textView.setText(this.message);
		// In this layout confirm is dialog_button2 and cancel is dialog_button1.
		Button confirmButton = ((Button) confirmCancelView.findViewById(R.id.dialog_button2));
		confirmButton.setText(this.confirmText);
		confirmButton.setOnClickListener(confirmListener);
		Button cancelButton = ((Button) confirmCancelView.findViewById(R.id.dialog_button1));
		cancelButton.setText(this.cancelText);
		cancelButton.setOnClickListener(cancelListener);
		dialog.setContentView(confirmCancelView);
		dialog.show();
	}
}
