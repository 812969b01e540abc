/*
 * Single no-argument callback that signals a change; ReceiverChangeListener implements it to pass
 * changes upward.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

/**
 * UI类事件监听接口
 */
public  interface ChangeListener {
    void onChanged();
}
