/*
 * Used with File.list by ImageScanTask to pick the images in one folder. As a side effect, it
 * records each accepted path in the activity's folderImages map, keyed by parent folder name.
 */
package net.ralrivel.project.megrez.function.study.homework;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.storage.db.NoticeAttachDao2;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class ImageFileFilter implements FilenameFilter {
    final ImageScanTask task;
    final NoticeAttachDao2 dao;

    ImageFileFilter(ImageScanTask task, NoticeAttachDao2 noticeAttachDao2){
        this.task = task;
        this.dao = noticeAttachDao2;
    }

    @Override
    public boolean accept(File dir, String filename) {
        // Only names ending in lowercase .jpg, .png or .jpeg pass, since endsWith is
        // case-sensitive; "IMG.JPG" is rejected.
        if (!(filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))) {
            return false;
        }
        String path = dir.getAbsolutePath() + "/" + filename;
        try {
            // A path is accepted when nothing is selected yet. Otherwise it must not already be
            // selected and, when oldNoticeId is set, the dao must not report the file name as
            // attached to that notice.
            if (this.task.activity.selectedImgs == null || this.task.activity.selectedImgs.isEmpty() || (this.task.activity.selectedImgs != null && !this.task.activity.selectedImgs.isEmpty() && !this.task.activity.selectedImgs.contains(path) && (!StringUtils2.isNotBlank(this.task.activity.oldNoticeId) || !this.dao.isAttached(this.task.activity.oldNoticeId, path.substring(path.lastIndexOf("/") + 1))))) {
                // The key is the folder name only, so same-named folders in different places share
                // one list.
                String folderName = new File(path).getParentFile().getName();
                if (this.task.activity.folderImages.containsKey(folderName)) {
                    this.task.activity.folderImages.get(folderName).add(path);
                } else {
                    List<String> imageFilePaths = new ArrayList();
                    imageFilePaths.add(path);
                    this.task.activity.folderImages.put(folderName, imageFilePaths);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
