/*
 * Switches the reply send button to its highlighted background while the input holds any text, and
 * back to the plain one when it is empty.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import android.text.Editable;
import android.text.TextWatcher;

import net.ralrivel.project.cjjskjdx.R;

class ReplyTextWatcher implements TextWatcher {
    final DiscussionReplyActivity activity;

    ReplyTextWatcher(DiscussionReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s; the other two callbacks do nothing.
        if (activity.inputEditText.getText().toString().length() > 0) {
            activity.sendButton.setBackgroundResource(R.drawable.discussion_send_bule_background);
        } else {
            activity.sendButton.setBackgroundResource(R.drawable.discussion_send_background);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
