/*
 * Callback for deleting an individual receiver row at a given position.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

public interface UserDeleteListener {
    /**
     * 列表相关接口
     */
    void delete(int position);
}
