/*
 * Keeps the finish button label in step with the album grid. On every selection change it re-reads
 * the picked count from the adapter and shows it with the earlier image total and the remaining
 * count.
 */
package net.ralrivel.project.megrez.function.study.homework;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.study.homework.adapter.SelectionListener;

class AlbumSelectionListener implements SelectionListener {
    final HomeworkAlbumChooseAttachmentActivity activity;

    AlbumSelectionListener(HomeworkAlbumChooseAttachmentActivity homeworkalbumchooseattachmentactivity) {
        activity = homeworkalbumchooseattachmentactivity;
    }

    @Override
    public void onSelectionChanged(boolean flag) {
        // The count is re-read from the adapter rather than adjusted, so the flag argument plays
        // no part.
        activity.pickedCount = activity.adapter.getSelectedPaths().size();
        activity.finishedButton.setText(String.format(activity.getString(R.string.notice_album_choose_attachment_finished_btn), new Object[] {
            Integer.valueOf(activity.pickedCount + activity.imageTotalNum), Integer.valueOf(activity.remainingCount)
        }));
    }
}
