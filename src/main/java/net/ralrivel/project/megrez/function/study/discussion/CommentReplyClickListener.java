/*
 * Opens the reply screen for a tapped comment row, passing the discussion's resource and
 * assessment ids and that row's post id.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import android.content.Intent;

import net.ralrivel.project.megrez.function.study.discussion.adapter.OnCommentClickListener;

class CommentReplyClickListener implements OnCommentClickListener {

    final CommentHandler handler;

    CommentReplyClickListener(CommentHandler handler_) {
        this.handler = handler_;
    }

    @Override
    public void onReplyClick(int position) {
        Intent intent = new Intent(handler.activity, DiscussionReplyActivity.class);
        intent.putExtra("resourceId", handler.activity.resourceId);
        intent.putExtra("assessmentId", handler.activity.assessmentId);
        // position indexes the activity's comments list, where index 0 is the topic row.
        intent.putExtra("postId", handler.activity.comments.get(position).getPostId());
        handler.activity.startActivity(intent);
    }
}
