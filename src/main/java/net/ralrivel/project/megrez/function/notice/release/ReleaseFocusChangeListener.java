/*
 * Warns with a long toast when a view gains focus while the activity reports it is recording.
 * Losing focus, or gaining it while idle, does nothing, and focus itself is not blocked.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;
import android.widget.Toast;

class ReleaseFocusChangeListener implements View.OnFocusChangeListener {

    final NoticeReleaseActivity activity;
    
    ReleaseFocusChangeListener(NoticeReleaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.isRecording()) {
                Toast.makeText(activity, "正在录音，请先停止录音！", Toast.LENGTH_LONG).show();
            }
        }
    }

}
