/*
 * A background scan builds the album's folder groups from the device image store. It queries JPEG
 * and PNG images, newest first, visits each image's parent folder once and lists that folder
 * through ImageFileFilter, which fills the activity's folderMap. When the scan ends, whether it
 * succeeds or fails, the code closes the cursor, drops the activity's set of visited folders and
 * sends message 0 to the activity's handler.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao2;

class ImageScanTask implements Runnable {

    final AlbumChooseAttachmentGroupActivity activity;

    ImageScanTask(AlbumChooseAttachmentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Cursor cursor = null;
        try {
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            final ContentResolver mContentResolver = activity.getContentResolver();
            //只查询jpeg和png的图片
            cursor = mContentResolver.query(mImageUri, null,
                    MediaStore.Images.Media.MIME_TYPE + "=? or "
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED+" DESC");

            NoticeAttachDao2 dao = new NoticeAttachDao2(activity);
            // Row order only decides which folder is visited first; the images in each folder come
            // from listing the folder, not from the cursor.
            while (cursor.moveToNext()) {
                //获取图片的路径
                String path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                //获取该图片的父路径名
                File file = new File(path);
                File parentFile = file.getParentFile();
                // Images whose parent folder is missing or does not exist are skipped.
                if (parentFile == null || !parentFile.exists()) {
                    continue;
                }
                String path2 = parentFile.getAbsolutePath();
                // The app's own notice and image folders and their subfolders are skipped; the check
                // is on whether the image's parent path, with a trailing "/", starts with the app path.
                if ((path2 + "/").startsWith(AppConstants.noticeFileDir)
                        || (path2 + "/").startsWith(AppConstants.imageDir)) {
                    // Not allow to add files in these directories
                    continue;
                }
                String folder = parentFile.getAbsolutePath();
                // selectedPaths holds the folders already visited, so a folder with 50 images is
                // listed once, at the first of its images the cursor reaches.
                if (activity.selectedPaths.contains(folder)) {
                    continue;
                }
                activity.selectedPaths.add(folder);
                // 过滤器把该文件夹中的图片加入分组
                int picCount = parentFile.list(new ImageFileFilter(this, dao)).length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The set is cleared after every run, even on failure, so the activity has to supply a
            // new set before it scans again.
            activity.selectedPaths = null;
            activity.handler.sendEmptyMessage(0);
        }
    }
}
