/*
 * Handler that, on any delivered message, hides the owning activity's noticeTip view; the
 * message's contents are never read.
 */
package net.ralrivel.project.megrez.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class UiHandler extends Handler {
    final SubFragmentActivity activity;
    UiHandler(final SubFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        this.activity.noticeTip.setVisibility(View.GONE);
    }
}
