/*
 * Handles a tap on an album picture by toggling its selection within the adapter's limits. A
 * selected path is always deselected. Otherwise the picture must be at most 2M, the count must be
 * below maxCount, and the total must fit in what remains of the 20M budget. Each failed check
 * shows a toast and returns without notifying the callback. On success it updates the shared list,
 * the checkbox, the dim overlay and selectedSize, then reports the new state.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import net.ralrivel.project.megrezlib.util.FileUtils;

class AlbumClickListener implements View.OnClickListener {
    // Limit for the total size of all attachments (20M)
    static final long MAX_TOTAL_SIZE = 20971520L;

    final AlbumAdapter adapter;
    final String path;
    final CheckBox checkBox;
    final ImageView img;

    AlbumClickListener(AlbumAdapter adapter, String path, CheckBox checkBox, ImageView img) {
        this.adapter = adapter;
        this.path = path;
        this.checkBox = checkBox;
        this.img = img;
    }

    @Override
    public void onClick(View v) {
        // If the size lookup throws, the file counts as 0 bytes.
        long size = 0;
        try {
            size = FileUtils.getFileSize(this.path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean checked = false;
        // Deselect is checked first so a picked item can always be removed, even at the count
        // limit.
        if (this.adapter.selectedPaths.contains(this.path)) {
            this.adapter.selectedPaths.remove(this.path);
            this.checkBox.setChecked(false);
            this.img.setColorFilter(null);
            this.adapter.selectedSize = this.adapter.selectedSize - size;
        } else if (size > 1024 * 1024 * 2) {
            Toast.makeText(this.adapter.context, "单个附件大小不能超过2M！", Toast.LENGTH_SHORT).show();
            return;
        } else if (this.adapter.selectedPaths.size() >= this.adapter.maxCount) {
            Toast.makeText(this.adapter.context, "最多只能选择" + this.adapter.maxCount + "张图片！", Toast.LENGTH_SHORT).show();
            return;
        } else if (this.adapter.selectedSize + size > MAX_TOTAL_SIZE - this.adapter.existingSize) {
            Toast.makeText(this.adapter.context, "附件总大小不能超过20M,还能选择" + FileUtils.formatFileSize(MAX_TOTAL_SIZE - this.adapter.existingSize) + "！", Toast.LENGTH_SHORT).show();
            return;
        } else {
            this.adapter.selectedPaths.add(this.path);
            this.checkBox.setChecked(true);
            // A translucent black tint marks the picture as selected.
            this.img.setColorFilter(Color.parseColor("#77000000"));
            this.adapter.selectedSize = this.adapter.selectedSize + size;
            checked = true;
        }

        if (this.adapter.listener != null) {
            this.adapter.listener.onCheckChanged(checked);
        }
    }
}
