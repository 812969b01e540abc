/*
 * Handles the keyboard's send action in the comment box. Empty input shows a prompt toast; any
 * other input makes the activity post the comment.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import net.ralrivel.project.megrezlib.util.StringUtils2;

class CommentEditorListener implements TextView.OnEditorActionListener {

    final DiscussionCommentActivity activity;

    CommentEditorListener(DiscussionCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (StringUtils2.isEmpty(activity.commentInput.getText().toString())) {
                Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
            } else {
                activity.sendComment();
            }
            // The send action counts as handled even when the input was empty, so the editor does
            // not also run its default action.
            handled = true;
        }
        return handled;
    }
}
