/*
 * When the album group at a position is picked, looks up that group's images by folder name in the
 * owner activity's folder map and opens the attachment picker for that folder, passing along the
 * images already chosen, the total size already used and the notice id.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.entity.AttachImageEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.PositionSelectListener;

class AlbumItemClickListener implements PositionSelectListener {
    final AlbumGroupHandler owner;
    final List attachments;

    AlbumItemClickListener(AlbumGroupHandler albumGroupHandler, List attachments) {
        this.owner = albumGroupHandler;
        this.attachments = attachments;
    }

    @Override
    public void onPositionSelected(int position) {
        String folderName = ((AttachImageEntity) attachments.get(position))
                .getFolderName();
        // If the map has no entry for the folder name, imgs is null and the picker gets a null
        // image list.
        List imgs = owner.activity.folderMap.get(folderName);

        Intent i = new Intent(owner.activity, AlbumChooseAttachmentActivity.class);
        i.putExtra("selectedImgs", owner.activity.selectedImages);
        i.putExtra("selectedAttachTotalSize", owner.activity.selectedTotalSize);
        i.putExtra("oldNoticeId", owner.activity.oldNoticeId);
        // The cast requires the stored list to be an ArrayList; any other List type throws
        // ClassCastException here.
        i.putStringArrayListExtra("imageDataList", (ArrayList) imgs);
        // The result returns to the activity's onActivityResult under request code 1098.
        owner.activity.startActivityForResult(i, 1098);
    }
}
