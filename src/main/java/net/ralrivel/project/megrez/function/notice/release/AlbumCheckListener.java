package net.ralrivel.project.megrez.function.notice.release;

import net.ralrivel.project.cjjskjdx.R;

/**
 * Counts the album picks and keeps the finish button's "selected/remaining" text current.
 */
class AlbumCheckListener implements net.ralrivel.project.megrez.function.notice.release.attach.AlbumCheckListener {
    final AlbumChooseAttachmentActivity activity;

    AlbumCheckListener(AlbumChooseAttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        activity.selectedCount += isChecked ? 1 : -1;
        activity.finishButton.setText(String.format(activity.getString(R.string.notice_album_choose_attachment_finished_btn),
                activity.selectedCount, activity.remainingCount));
    }
}
