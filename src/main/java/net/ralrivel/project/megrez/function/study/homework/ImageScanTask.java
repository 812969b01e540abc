/*
 * Builds the album groups in the background. It queries MediaStore for JPEG and PNG images, newest
 * first, and runs ImageFileFilter over each distinct parent folder's files, which fills
 * folderImages. selectedPaths records folders already scanned, so each folder is listed once.
 * Afterwards the cursor is closed, selectedPaths is cleared and imageHandler is told the scan is
 * done.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao2;

class ImageScanTask implements Runnable {
    final HomeworkAlbumChooseAttachmentGroupActivity activity;

    ImageScanTask(HomeworkAlbumChooseAttachmentGroupActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Cursor mCursor = null;
        try {
            mCursor = this.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png"}, "date_added DESC");
            NoticeAttachDao2 dao = new NoticeAttachDao2(this.activity);
            while (mCursor.moveToNext()) {
                // The _data column holds each image's file path.
                String path = mCursor.getString(mCursor.getColumnIndex("_data"));
                File parentFile = new File(path).getParentFile();
                if (parentFile != null && parentFile.exists()) {
                    String dirPath = parentFile.getAbsolutePath();
                    // Skips the app's own notice and image directories and their subfolders, so
                    // files the app wrote itself are not offered.
                    if (!((dirPath + "/").startsWith(AppConstants.noticeFileDir) || (dirPath + "/").startsWith(AppConstants.imageDir))) {
                        String key = parentFile.getAbsolutePath();
                        // A folder already in selectedPaths is skipped, because the filter has
                        // already gone through all of its files.
                        if (!this.activity.selectedPaths.contains(key)) {
                            this.activity.selectedPaths.add(key);
                            String[] names = parentFile.list(new ImageFileFilter(this, dao));
                            int length = names.length;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            this.activity.selectedPaths = null;
            this.activity.imageHandler.sendEmptyMessage(0);
        }
    }
}
