package net.ralrivel.project.megrez.function.notice.release;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Search key on the student tab: reloads the students from page 1 with the typed keyword.
 */
class StudentSearchEditorActionListener implements TextView.OnEditorActionListener {
    final NoticeChooseReceiverActivity activity;

    StudentSearchEditorActionListener(NoticeChooseReceiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.pageNo = 1;
            if (activity.receiverList != null) {
                activity.receiverList.clear();
            }
            activity.loadStudents();
            return true;
        }
        return false;
    }
}
