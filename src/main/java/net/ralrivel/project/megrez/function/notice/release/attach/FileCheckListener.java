/*
 * Callback for a file row that was checked or unchecked.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

/**
 * 列表项选择发生变化触发的事件监听
 */
public interface FileCheckListener{
	void onCheckChanged(int position, boolean isChecked);
}
