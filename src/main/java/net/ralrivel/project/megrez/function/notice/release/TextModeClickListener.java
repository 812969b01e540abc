/*
 * Switches the release screen from voice to text content. It deletes the recorded voice file,
 * stops any recording and playback, and resets the voice controls to their record layout. It then
 * shows the text editor, selects the text tab and closes the dialog.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import net.ralrivel.project.megrez.dictionary.NoticeContentTypeEnum;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class TextModeClickListener implements View.OnClickListener {
    final NoticeReleaseActivity activity;
    final ActionDialog dialog;

    TextModeClickListener(NoticeReleaseActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.deleteVoiceFile();
        // 文本模式
        activity.contentType = NoticeContentTypeEnum.Text.getValue();

        if (activity.voiceRecorder != null) {
            activity.voiceRecorder.stopRecord();
        }

        // The player is stopped, released and then set to null, so a later voice action needs a
        // new player. The check skips this step when no player exists.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }

        // These flags are reset together with hasVoiceContent below, so no earlier recording is
        // treated as current.
        activity.readyToRecord = true;
        activity.isLocalVoice = true;

        activity.voiceLayout.setVisibility(View.GONE);
        activity.textContentLayout.setVisibility(View.VISIBLE);

        // The record controls are shown and the play and delete controls hidden, so the voice
        // panel shows only recording if voice mode is chosen again.
        activity.recordVoiceLayout.setVisibility(View.VISIBLE);
        activity.playVoiceLayout.setVisibility(View.GONE);
        activity.deleteVoiceButton.setVisibility(View.GONE);
        activity.startRecordText.setVisibility(View.VISIBLE);

        // 设置切换tab按钮选中颜色
        activity.voiceTabIcon.setSelected(false);
        activity.textTabIcon.setSelected(true);

        // rippleLayout may be null here and is checked first. The ripple is stopped only while it
        // is running.
        if (activity.rippleLayout != null && activity.rippleLayout.isRippling()) {
            activity.rippleLayout.stopRipple();
        }

        activity.hasVoiceContent = false;

        dialog.dismiss();
    }
}
