/*
 * Handles the keyboard send action in the reply box. Empty input shows a prompt toast; otherwise
 * the reply is posted through the activity.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class ReplyEditorListener implements TextView.OnEditorActionListener {
    final DiscussionReplyActivity activity;

    ReplyEditorListener(DiscussionReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String input = activity.inputEditText.getText().toString();
            if (input == null || input.isEmpty()) {
                Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
            } else {
                activity.sendReply();
            }
            // The action is reported as handled in both cases, so the keyboard's default send
            // behaviour does not also run.
            handled = true;
        }
        return handled;
    }
}
