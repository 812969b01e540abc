/*
 * Toggles a local file's selection when its row is tapped. A selected file is removed without any
 * checks. Otherwise the count must be below maxCount, and totalSize plus this file's size must fit
 * in what is left of the 20M budget. If either check fails, a toast is shown and the callback is
 * skipped. Unlike the album picker, there is no per-file size limit.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrezlib.util.FileUtils;

class LocalFileClickListener implements View.OnClickListener {
    // Limit for the total size of all attachments (20M)
    static final long MAX_TOTAL_SIZE = 20971520L;

    final LocalFileAdapter adapter;
    final String path;
    final LocalFileViewHolder holder;
    /**
     * Size captured at bind time; the same figure is both added and subtracted.
     */
    final long finalSize;

    LocalFileClickListener(LocalFileAdapter adapter, String path, LocalFileViewHolder holder, long fileSize) {
        this.adapter = adapter;
        this.path = path;
        this.holder = holder;
        this.finalSize = fileSize;
    }

    @Override
    public void onClick(View v) {
        boolean checked = false;
        if (this.adapter.selectedFiles.contains(this.path)) {
            this.adapter.selectedFiles.remove(this.path);
            this.holder.container.setSelected(false);
            this.holder.checkBox.setChecked(false);
            this.adapter.totalSize = this.adapter.totalSize - this.finalSize;
        } else if (this.adapter.selectedFiles.size() >= this.adapter.maxCount) {
            Toast.makeText(this.adapter.context, "最多只能选择" + this.adapter.maxCount + "个文件！", Toast.LENGTH_SHORT).show();
            return;
        } else if (this.adapter.totalSize + this.finalSize > MAX_TOTAL_SIZE - this.adapter.existingSize) {
            Toast.makeText(this.adapter.context, "附件总大小不能超过20M,还能选择" + FileUtils.formatFileSize(MAX_TOTAL_SIZE - this.adapter.existingSize) + "！", Toast.LENGTH_SHORT).show();
            return;
        } else {
            this.adapter.selectedFiles.add(this.path);
            this.holder.container.setSelected(true);
            this.holder.checkBox.setChecked(true);
            this.adapter.totalSize = this.adapter.totalSize + this.finalSize;
            checked = true;
        }

        if (this.adapter.listener != null) {
            this.adapter.listener.onCheckChanged(checked);
        }

    }
}
