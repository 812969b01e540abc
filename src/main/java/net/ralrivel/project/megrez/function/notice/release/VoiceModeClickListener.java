/*
 * Switches the release screen to voice content. It clears the text editor, sets the content type
 * to voice, shows the voice panel and selects the voice tab, then closes the dialog.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import net.ralrivel.project.megrez.dictionary.NoticeContentTypeEnum;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class VoiceModeClickListener implements View.OnClickListener {
    final NoticeReleaseActivity activity;
    final ActionDialog dialog;

    VoiceModeClickListener(NoticeReleaseActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Typed text is discarded when switching. Recording and playback state are not touched
        // here.
        activity.textContentEdit.setText("");
        // 语音模式
        activity.contentType = NoticeContentTypeEnum.Voice.getValue();
        // Only readyToRecord is set. The record, play and delete controls keep whatever visibility
        // they already had.
        activity.readyToRecord = true;

        activity.voiceLayout.setVisibility(View.VISIBLE);
        activity.textContentLayout.setVisibility(View.GONE);

        // 设置切换tab按钮选中颜色
        activity.voiceTabIcon.setSelected(true);
        activity.textTabIcon.setSelected(false);

        dialog.dismiss();
    }
}
