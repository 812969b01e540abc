package net.ralrivel.project.megrez.function.notice.release;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Search key on the colleague tab: searches the user's org with the typed keyword, or reloads the
 * org tree when the field is blank.
 */
class OrgSearchEditorActionListener implements TextView.OnEditorActionListener {
    final NoticeChooseReceiverActivity activity;

    OrgSearchEditorActionListener(NoticeChooseReceiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.loadOrgSearchResult();
            return true;
        }
        return false;
    }
}
