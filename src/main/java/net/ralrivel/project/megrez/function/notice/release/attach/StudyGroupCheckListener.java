/*
 * Callback for a study group member row that was checked or unchecked.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

public interface StudyGroupCheckListener {
    /**
     * 列表相关接口
     */
    void onCheckChanged(int position, boolean isChecked);
}
