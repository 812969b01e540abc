/*
 * Handles a tap on an attachment in the homework detail grid. For an image (jpg, jpeg or png
 * suffix, any case) it builds URLs for every image attachment and opens
 * HomeworkPreviewImageActivity at the tapped image's index. For any other file it builds only that
 * file's URL and opens HomeworkPreviewFileActivity. Each URL is home address + store address + id
 * + "." + suffix, read from the detailEntity that HomeworkDetailHandler stored on the activity.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.UserTextAccessorys;
import net.ralrivel.project.megrez.function.study.homework.adapter.OnGridItemClickListener;

class AttachmentItemClickListener implements OnGridItemClickListener {
    final HomeworkDetailHandler handler;
    final List attachList;

    AttachmentItemClickListener(HomeworkDetailHandler handler, List attachList){
        this.handler = handler;
        this.attachList = attachList;
    }

    @Override
    public void onItemClick(int position) {
        ArrayList arrayList;
        Intent intent;
        List<UserTextAccessorys> attachList = this.attachList;
        UserTextAccessorys clickAttach = attachList.get(position);
        String name = clickAttach.getName();
        // The suffix is the text after the last dot, e.g. "report.final.PNG" gives "PNG", which
        // the case-insensitive checks below accept; a name with no dot gives index -1 + 1 = 0, so
        // the whole name becomes the suffix.
        String suffix = name.substring(name.lastIndexOf(".") + 1);
        // Only the tapped attachment gets its file type set here, before the image/file branch is
        // chosen.
        clickAttach.setFileType(FileTypeEnum.fromLabel(suffix).getValue());
        if (suffix.equalsIgnoreCase(FileTypeEnum.Jpg.getLabel()) || suffix.equalsIgnoreCase(FileTypeEnum.Jpeg.getLabel()) || suffix.equalsIgnoreCase(FileTypeEnum.Png.getLabel())) {
            arrayList = new ArrayList();
            for (UserTextAccessorys attach : attachList) {
                suffix = attach.getName().substring(attach.getName().lastIndexOf(".") + 1);
                if (suffix.equalsIgnoreCase(FileTypeEnum.Jpg.getLabel()) || suffix.equalsIgnoreCase(FileTypeEnum.Jpeg.getLabel()) || suffix.equalsIgnoreCase(FileTypeEnum.Png.getLabel())) {
                    // The URL is written back onto the shared entity, so the same objects carry it
                    // into the preview intent; e.g. home H, store S/, id 7, suffix png gives H +
                    // "S/7.png".
                    attach.setUrl(this.handler.activity.detailEntity.getHomeAddress() + attach.getStoreAddress() + attach.getId() + "." + suffix);
                    arrayList.add(attach);
                    Log.e("tag","路径"+this.handler.activity.detailEntity.getHomeAddress() + attach.getStoreAddress() + attach.getId() + "." + suffix);
                }
            }
            intent = new Intent(this.handler.activity.self, HomeworkPreviewImageActivity.class);
            intent.putExtra("imgAttachList", arrayList);
            if (arrayList != null && !arrayList.isEmpty()) {
                // The tapped attachment passed the same suffix test, so it is in arrayList, and
                // the index counts images only: tapping the second image in [doc, img, img] sends
                // 1.
                intent.putExtra("attachIndex", arrayList.indexOf(clickAttach));
            }
        } else {
            clickAttach.setUrl(this.handler.activity.detailEntity.getHomeAddress() + clickAttach.getStoreAddress() + clickAttach.getId() + "." + suffix);
            intent = new Intent(this.handler.activity.self, HomeworkPreviewFileActivity.class);
            intent.putExtra("attach", clickAttach);
        }
        this.handler.activity.startActivity(intent);
    }
}
