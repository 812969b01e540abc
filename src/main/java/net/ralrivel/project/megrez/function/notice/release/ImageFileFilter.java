/*
 * A filename filter used during the album scan accepts JPEG and PNG names that are not already
 * chosen. As a side effect, it records each accepted path in the activity's folderMap, grouped by
 * folder name. The scan task supplies the activity state, and the DAO supplies the lookup of files
 * already attached to an earlier notice.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.storage.db.NoticeAttachDao2;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class ImageFileFilter implements FilenameFilter {

    final ImageScanTask scanTask;

    final NoticeAttachDao2 pathCache;

    ImageFileFilter(ImageScanTask scanTask, NoticeAttachDao2 pathCache) {
        this.scanTask = scanTask;
        this.pathCache = pathCache;
    }

    @Override
    public boolean accept(File dir, String filename) {
        // The suffix test is case-sensitive, so a name such as IMG.JPG is rejected.
        if (!(filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))) {
            return false;
        }

        String filePath = dir.getAbsolutePath() + "/" + filename;
        try {
            // Both exclusions run only when some images are already selected; with none selected,
            // every file with a matching suffix is accepted.
            if (scanTask.activity.selectedImages != null && !scanTask.activity.selectedImages.isEmpty()) {
                if (scanTask.activity.selectedImages != null && !scanTask.activity.selectedImages.isEmpty() && scanTask.activity.selectedImages.contains(filePath)) {
                    return false;
                }
                // The lookup passes only the file name, the part after the last slash, together
                // with the old notice id.
                if (StringUtils2.isNotBlank(scanTask.activity.oldNoticeId)
                        && pathCache.isAttached(scanTask.activity.oldNoticeId,
                        filePath.substring(filePath.lastIndexOf("/") + 1))) {
                    return false;
                }
            }

            File filename2 = new File(filePath);

            // The grouping key is the parent folder's own name, not its full path, so folders with
            // the same name in different places share one list.
            String key = filename2.getParentFile().getName();
            if (!scanTask.activity.folderMap.containsKey(key)) {
                List<String> list = new ArrayList<String>();
                list.add(filePath);
                scanTask.activity.folderMap.put(key, list);
            } else {
                scanTask.activity.folderMap.get(key).add(filePath);
            }
        } catch (Exception e) {
            // Any failure while checking or recording rejects the file, so it is neither counted
            // nor grouped.
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
