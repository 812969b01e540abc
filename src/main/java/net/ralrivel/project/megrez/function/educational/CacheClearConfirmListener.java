/*
 * Deletes the course cache items checked in CourseCacheActivity's adapter when the confirm button
 * of the clear dialog is clicked. For each checked item it cancels a pending or running download
 * and drops it. It reads the saved file path from VideoDao and deletes the StudyVideoTsDao
 * records, then removes the video's folder under AppConstants.studyFilesDir and its VideoDao row.
 * Last, it removes the matching entry from the adapter's course groups. The activity's views and
 * adapter are read and changed directly, so they must be set up before the dialog is shown.
 */
package net.ralrivel.project.megrez.function.educational;

import android.view.View;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.CourseCacheEntity;
import net.ralrivel.project.megrez.entity.CourseEntity;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.VideoDownloadManager;
import net.ralrivel.project.megrez.storage.db.StudyVideoTsDao;
import net.ralrivel.project.megrez.storage.db.VideoDao;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 确认清除点击事件
 */
class CacheClearConfirmListener implements View.OnClickListener {
    
    final ActionDialog dialog;
    
    final CourseCacheActivity activity;

    CacheClearConfirmListener(CourseCacheActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The checked list is read once before the loop, while the course groups below are edited
        // in place and handed back to the adapter.
        @SuppressWarnings("unchecked")
        List<CourseCacheEntity> clearEntities = activity.adapter.getCheckedEntities();
        VideoDao videoDao = new VideoDao(activity);
        StudyVideoTsDao studyVideoTsDao = new StudyVideoTsDao(activity);
        String savedPath = null;
        List<CourseEntity> courseEntities = activity.adapter.getCourseEntities();
        // Each checked item is handled in full, from download to screen, before the next one
        // starts.
        for (int i = 0; i < clearEntities.size(); i++) {
            CourseCacheEntity ccEntity = clearEntities.get(i);
            String ccBundlePackageId = ccEntity.getCourseVersionId();
            String ccResourceId = ccEntity.getResourceId();
            String ccVideoId = ccEntity.getVideoId();
            // Only items that are still waiting or downloading are cancelled in
            // VideoDownloadManager and removed from it by video id; other states skip this step.
            if (ccEntity.getDownloadState() == DownloadStateEnum.Waiting.getValue()
                    || ccEntity.getDownloadState() == DownloadStateEnum.Downloading
                    .getValue()) {
                VideoDownloadManager.getInstance().cancelDownload(ccVideoId);
                VideoDownloadManager.getInstance().removeById(ccVideoId);
            }
            // A database failure is printed and the loop goes on to the file step.
            try {
                savedPath = videoDao.getSavedPath(ccVideoId, ccResourceId, ccBundlePackageId);
                studyVideoTsDao.removeResourceTs(ccVideoId, ccResourceId, ccBundlePackageId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The folder and the VideoDao row are removed only when a path was found; a null or
            // blank path leaves both in place.
            if (StringUtils2.isNotBlank(savedPath)) {
                // The directory name is the file name without its extension. For example,
                // ".../abc.m3u8" gives the directory studyFilesDir + "abc/".
                String videoName = savedPath.substring(savedPath.lastIndexOf("/") + 1, savedPath.lastIndexOf("."));
                String videoUrl = AppConstants.studyFilesDir + videoName + "/";
                File videoDirectory = new File(videoUrl);
                if (videoDirectory.exists()) {
                    CourseCacheActivity.deleteDirectory(videoDirectory);
                }
                try {
                    videoDao.delete(ccVideoId, ccResourceId, ccBundlePackageId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With no course groups in the adapter, the screen switches to its empty state: the
            // empty layout is shown, the dialog layout and bottom bar are hidden, and the header
            // button is greyed out, reset to "编辑" and made unclickable.
            if (courseEntities == null || courseEntities.isEmpty()) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.clearDialogLayout.setVisibility(View.GONE);
                activity.rightButton.setTextColor(activity.getResources().getColor(
                        R.color.transparent_pray));
                activity.rightButton.setText("编辑");
                activity.rightButton.setClickable(false);
                activity.bottomBar.setVisibility(View.GONE);
            } else {
                // Each group is searched for the first entry with the same resource id and course
                // version id. Only that entry is removed, and groups with no match are skipped.
                for (int j = 0; j < courseEntities.size(); j++) {
                    CourseEntity cEntity = courseEntities.get(j);
                    List<CourseCacheEntity> list = cEntity.getKnowledgeList();
                    if (list != null && !list.isEmpty()) {
                        boolean isFind = false;
                        for (Iterator<CourseCacheEntity> iterator = list
                                .iterator(); iterator.hasNext(); ) {
                            CourseCacheEntity cacheEntity = iterator.next();
                            // equals is called on the entry's own ids, so every entry in a group
                            // needs both its resource id and its course version id set.
                            if (cacheEntity.getResourceId().equals(ccResourceId) && cacheEntity.getCourseVersionId().equals(ccBundlePackageId)) {
                                iterator.remove();
                                isFind = true;
                                break;
                            }
                        }
                        if (!isFind) {
                            continue;
                        }

                        // A group left empty is removed from the course list, and the empty state
                        // is shown once no group remains.
                        if (list == null || list.isEmpty()) {
                            courseEntities.remove(cEntity);
                            if (courseEntities.isEmpty()) {
                                activity.emptyLayout.setVisibility(View.VISIBLE);
                                activity.clearDialogLayout.setVisibility(View.GONE);
                                activity.rightButton.setTextColor(activity.getResources().getColor(
                                        R.color.transparent_pray));
                                activity.rightButton.setText("编辑");
                                activity.rightButton.setClickable(false);
                                activity.bottomBar.setVisibility(View.GONE);
                            }
                        }
                        // The edited list is passed back to the adapter after each group that had
                        // a match.
                        activity.adapter.setCourseEntities(courseEntities);
                    }
                }
            }
        }
        // The dialog closes after every checked item is processed, and also when nothing was
        // checked.
        dialog.dismiss();
    }
}
