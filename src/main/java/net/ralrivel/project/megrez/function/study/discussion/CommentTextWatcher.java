/*
 * Switches the send button's background and the reply-count label as the comment input changes.
 * Any text highlights the button and hides the count; empty text restores both.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import net.ralrivel.project.cjjskjdx.R;

class CommentTextWatcher implements TextWatcher {
    final DiscussionCommentActivity activity;

    CommentTextWatcher(DiscussionCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is read from the input field itself, and only empty versus non-empty matters.
        if (activity.commentInput.getText().toString().length() > 0) {
            activity.sendButton.setBackgroundResource(R.drawable.discussion_send_bule_background);
            activity.replyCountView.setVisibility(View.GONE);
        } else {
            activity.sendButton.setBackgroundResource(R.drawable.discussion_send_background);
            activity.replyCountView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
