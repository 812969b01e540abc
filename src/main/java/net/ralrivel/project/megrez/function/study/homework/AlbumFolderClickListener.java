/*
 * Opens the image picker for one album folder when a folder row is chosen. It looks up that
 * folder's image paths in the activity's folderImages map and passes them to
 * HomeworkAlbumChooseAttachmentActivity. The current selection, total size, old notice id and
 * image count go along so the picker can carry on from the current state.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.entity.AttachImageEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.PositionSelectListener;

class AlbumFolderClickListener implements PositionSelectListener {
    final AlbumGroupLoadHandler handler;
    final List entities;

    AlbumFolderClickListener(AlbumGroupLoadHandler handler, List entities){
        this.handler = handler;
        this.entities = entities;
    }

    @Override
    public void onPositionSelected(int position) {
        // The entity at the tapped position supplies only a folder name; the paths themselves come
        // from folderImages, keyed by that name.
        List folderChildList = this.handler.activity.folderImages.get(((AttachImageEntity) this.entities.get(position)).getFolderName());
        Intent intent = new Intent(this.handler.activity, HomeworkAlbumChooseAttachmentActivity.class);
        intent.putExtra("selectedImgs", this.handler.activity.selectedImgs);
        intent.putExtra("selectedAttachTotalSize", this.handler.activity.selectedAttachTotalSize);
        intent.putExtra("oldNoticeId", this.handler.activity.oldNoticeId);
        // The cast needs the stored list to be an ArrayList, since putStringArrayListExtra takes
        // only that type.
        intent.putStringArrayListExtra("imageDataList", (ArrayList) folderChildList);
        intent.putExtra("imageTotalNum", this.handler.activity.imageTotalNum);
        // The picker's result returns to this activity's onActivityResult under request code 1098.
        this.handler.activity.startActivityForResult(intent, 1098);
    }
}
