/*
 * Takes the attachment list and count reported by the attachment loader, stores both on the
 * release activity and shows the count in the attachment label.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;

class AttachmentsChangedListener implements AttachmentListener {
    final NoticeReleaseActivity activity;

    AttachmentsChangedListener(NoticeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachmentsLoaded(int attachCount, ArrayList<NoticeAttachEntity> list) {
        activity.attachList = list;
        activity.attachCount = attachCount;

        // The count comes from the attachCount argument, not from the list's size. It fills the
        // resource format string's single argument.
        activity.attachmentText.setText(String.format(activity.getString(R.string.notice_released_detail_attachment_num), activity.attachCount));
    }
}
