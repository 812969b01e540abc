/*
 * Callback reporting that the row at a list index was checked or unchecked.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

/**
 * item点击事件监听接口
 */
public  interface ItemCheckListener {
    void onItemChecked(int index, boolean isChecked);
}
