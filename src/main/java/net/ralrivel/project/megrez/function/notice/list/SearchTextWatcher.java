package net.ralrivel.project.megrez.function.notice.list;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the notice search field, with its word, only while the field holds
 * text.
 */
class SearchTextWatcher implements TextWatcher {
    final NoticeSearchActivity activity;

    SearchTextWatcher(NoticeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ((View) activity.deleteButton.getParent()).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
