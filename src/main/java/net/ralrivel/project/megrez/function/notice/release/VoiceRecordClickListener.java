/*
 * Dialog action that throws away the current voice clip and returns the screen to its recording
 * state. It deletes the file, sets readyToRecord and isLocalVoice, shows the record prompt and
 * layout, hides playback and the delete button, and closes the dialog.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class VoiceRecordClickListener implements View.OnClickListener {
    final NoticeReleaseActivity activity;
    final ActionDialog dialog;
    
    VoiceRecordClickListener(NoticeReleaseActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        activity.deleteVoiceFile();
        activity.readyToRecord = true;
        activity.isLocalVoice = true;
        activity.startRecordText.setVisibility(View.VISIBLE);
        activity.recordVoiceLayout.setVisibility(View.VISIBLE);
        activity.playVoiceLayout.setVisibility(View.GONE);
        activity.deleteVoiceButton.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
