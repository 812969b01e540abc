/*
 * Receives the row position when a comment's reply control is tapped.
 */
package net.ralrivel.project.megrez.function.study.discussion.adapter;

public interface OnCommentClickListener {

    /**
     * 回复按钮点击事件
     */
    void onReplyClick(int position);
}
