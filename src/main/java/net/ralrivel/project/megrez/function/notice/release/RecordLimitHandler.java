/*
 * Any message that reaches this handler, whatever its fields, means the one-minute recording limit
 * was hit. It warns the user, then makes recordLayout focusable, focused and visible. Finally it
 * fires the layout's click listener through performClick, so a tap's action runs without a tap.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class RecordLimitHandler extends Handler {

    private final copyNoticeReleaseActivity activity;

    RecordLimitHandler(copyNoticeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Toast.makeText(activity, "录音不能超过1分钟", Toast.LENGTH_LONG).show();
        activity.recordLayout.setFocusable(true);
        activity.recordLayout.setFocusableInTouchMode(true);
        activity.recordLayout.requestFocus();
        activity.recordLayout.requestFocusFromTouch();
        activity.recordLayout.setVisibility(View.VISIBLE);
        activity.recordLayout.performClick();
    }
}
