/*
 * Builds message and button dialogs on one reused ActionDialog2 from the
 * new_confirm_alert_dialog_view layout, which each show method inflates afresh. show() displays
 * the title with a single cancel-labelled button that dismisses. showConfirmCancel hides the
 * message and wires both buttons to the caller's listeners, and showWithTitle shows the title and
 * both buttons. Text and color setters take effect only on the next show call.
 */
package net.ralrivel.project.megrezlib.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.megrezlib.R;

public class ActionDialog {

	private Context context;

	private CharSequence title;

	private CharSequence confirmText;
	private CharSequence cancelText;
	private TextView messageView;
	/**
	 * The color fields hold color resource ids, resolved through getResources().getColor; 0 keeps
	 * the layout's own color.
	 */
	private int confirmColor;
	private int cancelColor;
	private int messageColor;

	/**
	 * Package-visible so ConfirmClickListener can read its back listener; each show call replaces
	 * its content view.
	 */
	ActionDialog2 dialog;


	public ActionDialog(final Context context, final CharSequence title) {
		this.context = context;
		this.title = title;
		this.confirmText = context.getText(R.string.confirm);
		this.cancelText = context.getText(R.string.cancel);
		this.dialog = new ActionDialog2(context, R.style.common_dialog_style);
	}

	/**
	 * title stays null in this constructor.
	 */
	public ActionDialog(final Context context, final CharSequence confirmText, final CharSequence cancelText) {
		this.context = context;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.dialog = new ActionDialog2(context, R.style.common_dialog_style);
	}

	public ActionDialog(final Context context, final CharSequence title, final CharSequence confirmText, final CharSequence cancelText) {
		this.context = context;
		this.title = title;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.dialog = new ActionDialog2(context, R.style.common_dialog_style);
	}

	public void show() {
		View confirmCancelView = LayoutInflater.from(this.context).inflate(R.layout.new_confirm_alert_dialog_view, null);
		messageView = ((TextView) confirmCancelView.findViewById(R.id.dialog_text));
		messageView.setText(this.title);
		if (messageColor !=0) {
			messageView.setTextColor(context.getResources().getColor(messageColor));
		}
		LinearLayout leftButtonLL = (LinearLayout) confirmCancelView.findViewById(R.id.dialog_left_btn_llay);
		leftButtonLL.setVisibility(View.GONE); //隐藏左侧按钮
		// The only visible button is dialog_button2. Its listener runs the dialog's back listener,
		// if one is set, then dismisses.
		Button cancelButton = ((Button) confirmCancelView.findViewById(R.id.dialog_button2));
		cancelButton.setText(this.cancelText);
		cancelButton.setOnClickListener(new ConfirmClickListener(this));

		if (cancelColor != 0) {
			cancelButton.setTextColor(context.getResources().getColor(cancelColor));
		}

		// ActionDialog2 calls this on back press in place of the default cancel, so this dismiss
		// is what closes the dialog then; the listener stays set for later show calls.
		dialog.setCancelListener(new DismissCallback(this));//取消
		dialog.setContentView(confirmCancelView);
		dialog.show();
	}

	public void setConfirmColor(final int confirmColor) {
		this.confirmColor = confirmColor;
	}

	/**
	 * No cancel listener is set here, so back press does nothing unless show() ran earlier;
	 * dismissing is left to the two listeners.
	 */
	public void showConfirmCancel(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
		View confirmCancelView = LayoutInflater.from(this.context).inflate(R.layout.new_confirm_alert_dialog_view, null);
		messageView = ((TextView) confirmCancelView.findViewById(R.id.dialog_text));
		messageView.setVisibility(View.GONE);

		Button confirmButton = ((Button) confirmCancelView.findViewById(R.id.dialog_button1));
		confirmButton.setText(this.confirmText);
		confirmButton.setOnClickListener(confirmListener);
		if (confirmColor != 0) {
			confirmButton.setTextColor(context.getResources().getColor(confirmColor));
		}

		Button cancelButton = ((Button) confirmCancelView.findViewById(R.id.dialog_button2));
		cancelButton.setText(this.cancelText);
		cancelButton.setOnClickListener(cancelListener);
		if (cancelColor != 0) {
			cancelButton.setTextColor(context.getResources().getColor(cancelColor));
		}

		// The weight is written into the dialog window's attributes, which keep it for later show
		// calls on this instance.
		WindowManager.LayoutParams windowLayoutParams = dialog.getWindow().getAttributes();
		windowLayoutParams.horizontalWeight = 1;//设置dialog窗口整体的水平长度
		dialog.getWindow().setAttributes(windowLayoutParams);

		dialog.setContentView(confirmCancelView);
		dialog.show();
	}

	public void setCancelText(CharSequence cancelText) {
		this.cancelText = cancelText;
	}

	/**
	 * Back press is unaffected, because ActionDialog2.onBackPressed bypasses the default cancel
	 * handling.
	 */
	public void setCancelable(boolean flag) {
		this.dialog.setCancelable(flag);
	}

	/**
	 * Does nothing unless the dialog is currently showing.
	 */
	public void dismiss() {
		if (this.dialog!=null&&dialog.isShowing()) {
			this.dialog.dismiss();
		}
	}

	public void setCancelColor(int colorId) {
		this.cancelColor = colorId;
	}

	public void setMessageColor(int colorId) {
		this.messageColor = colorId;
	}

	/**
	 * Like showConfirmCancel, but the message view stays visible with the title and the window
	 * attributes are left untouched.
	 */
	public void showWithTitle(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
		View confirmCancelView = LayoutInflater.from(this.context).inflate(R.layout.new_confirm_alert_dialog_view, null);
		messageView = ((TextView) confirmCancelView.findViewById(R.id.dialog_text));
		messageView.setText(this.title);
		if (messageColor!=0) {
			messageView.setTextColor(context.getResources().getColor(messageColor));
		}

		Button confirmButton = ((Button) confirmCancelView.findViewById(R.id.dialog_button1));
		confirmButton.setText(this.confirmText);
		confirmButton.setOnClickListener(confirmListener);
		if (confirmColor!=0) {
			confirmButton.setTextColor(context.getResources().getColor(confirmColor));
		}
		Button cancelButton = ((Button) confirmCancelView.findViewById(R.id.dialog_button2));
		cancelButton.setText(this.cancelText);
		cancelButton.setOnClickListener(cancelListener);
		if (cancelColor != 0) {
			cancelButton.setTextColor(context.getResources().getColor(cancelColor));
		}

		dialog.setContentView(confirmCancelView);
		dialog.show();
	}
}
