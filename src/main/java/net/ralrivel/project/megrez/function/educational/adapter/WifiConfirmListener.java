/*
 * Confirm handler for the Wi-Fi download dialog: it queues the entry, then shows a "下载完成"
 * (download complete) toast if the database already reports the video as cached.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.CourseCacheEntity;
import net.ralrivel.project.megrez.storage.db.VideoDao;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class WifiConfirmListener implements View.OnClickListener
{

    final CourseCacheItemAdapter adapter;

    final CourseCacheEntity entity;

    final ActionDialog dialog;

    @Override
    public void onClick(View v) {
        adapter.enqueueDownload(entity);
        VideoDao dao = new VideoDao(adapter.context);
        try {
            // The resource and course version ids come from the adapter's fields, set by the row
            // tap that opened this dialog, while the video id comes from the entry.
            if (dao.isCached(entity.getVideoId(), adapter.resourceId, adapter.courseVersionId)) {
                Toast.makeText(adapter.context, "下载完成", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

    WifiConfirmListener(CourseCacheItemAdapter adapter, CourseCacheEntity courseCacheentity, ActionDialog actiondialog) {
        this.adapter = adapter;
        entity = courseCacheentity;
        dialog = actiondialog;
    }
}
