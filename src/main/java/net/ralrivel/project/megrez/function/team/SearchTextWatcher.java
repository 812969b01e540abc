/*
 * Text watcher for the friend request field that caps the text at maxLength characters and shows
 * how many remain.
 */
package net.ralrivel.project.megrez.function.team;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 限制输入不超过20个字，并显示剩余字数
 */
class SearchTextWatcher implements TextWatcher {
    final ActivityAddFriend activity;

    SearchTextWatcher(ActivityAddFriend activityaddfriend) {
        activity = activityaddfriend;
        maxLength = 20;
    }

    public void afterTextChanged(Editable editable) {
        selectionStart = activity.requestText.getSelectionStart();
        selectionEnd = activity.requestText.getSelectionEnd();
        // Over the limit, the characters from one before the cursor up to the selection end are
        // deleted, the text is set back and the cursor is placed at the old selection start.
        if (editable.length() > maxLength) {
            editable.delete(selectionStart - 1, selectionEnd);
            int i = selectionStart;
            activity.requestText.setText(editable);
            activity.requestText.setSelection(i);
        } else {
            // Shows 20 minus the length followed by a fixed suffix; for example, 15 characters
            // shows 5.
            activity.textNumView.setText((new StringBuilder()).append(20 - editable.length()).append("\u5B57").toString());
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    private int selectionEnd;
    private int selectionStart;
    private final int maxLength;
}
