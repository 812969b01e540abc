/*
 * Callback pair for UpdateDialog: onConfirm for the confirm button and onCancel for the cancel
 * button.
 */
package net.ralrivel.project.megrez.function.set;

/**
 * 版本更新Dialog操作监听
 *
 *
 */
public interface UpdateDialogListener {
	/**
	 * 确定更新
	 */
	void onConfirm();
	void onCancel();
}
