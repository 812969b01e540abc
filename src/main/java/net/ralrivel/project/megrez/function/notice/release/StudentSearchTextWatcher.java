package net.ralrivel.project.megrez.function.notice.release;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed keyword so that switching tabs writes it back into the other search field.
 */
class StudentSearchTextWatcher implements TextWatcher {
    final NoticeChooseReceiverActivity activity;

    StudentSearchTextWatcher(NoticeChooseReceiverActivity activity) {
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
        activity.searchKeyword = s.toString();
    }
}
