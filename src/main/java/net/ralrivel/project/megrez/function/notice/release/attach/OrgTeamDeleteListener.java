/*
 * Callback for deleting an organization or team row at a given position.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

public interface OrgTeamDeleteListener {
    /**
     * 列表相关接口
     */
    void delete(int position);
}
