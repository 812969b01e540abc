package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import net.ralrivel.project.megrezlib.util.FileUtils;

/**
 * Toggles one album image in and out of the adapter's selection when it is tapped. A deselect
 * always succeeds and subtracts the file's size. A select must pass three checks in order, each
 * showing a toast and stopping on failure: the file is at most 2 MiB, the count is below the
 * limit, and the new total fits the budget. Only a change that goes through reaches the adapter's
 * SelectionListener.
 */
class AlbumItemClickListener implements View.OnClickListener {

    final AlbumChooseAdapter adapter;
    final String path;
    final CheckBox checkBox;
    final ImageView imageView;

    AlbumItemClickListener(AlbumChooseAdapter adapter, String path, CheckBox checkBox, ImageView imageView) {
        this.adapter = adapter;
        this.path = path;
        this.checkBox = checkBox;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        boolean state = false;
        long size = 0;
        try {
            // If reading the size throws, size stays 0, so the file counts as empty for every
            // limit and for the total.
            size = FileUtils.getFileSize(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter.selectedPaths.contains(path)) {// 若已选中，则设置成未选中
            adapter.selectedPaths.remove(path);
            checkBox.setChecked(false);
            imageView.setColorFilter(null);
            // The size is read again on each tap, so the total stays right only if the file has
            // not changed since it was added.
            adapter.totalSize -= size;
            state = false;
        } else {// 未选中
            // The limit is 2097152 bytes. A file of exactly that size is still accepted.
            if (size > 2 * 1024 * 1024) {
                Toast.makeText(adapter.context, "单个附件大小不能超过2M！", Toast.LENGTH_SHORT).show();
                return;
            }
            // For example, with maxCount 9 and existingCount 3, six selected paths give 9 >= 9, so
            // a seventh is refused.
            if (adapter.selectedPaths.size() + adapter.existingCount >= adapter.maxCount) {
                Toast.makeText(adapter.context, "最多只能选择" + adapter.maxCount + "张图片！",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // The budget is 20 MiB less baseSize. With baseSize 5 MiB the budget is 15 MiB, so a
            // running total of 14 MiB plus a 1.5 MiB file is refused.
            long totalSize = 20 * 1024 * 1024 - adapter.baseSize;
            // This compares the running total with the current file added.
            if (adapter.totalSize + size > totalSize) {
                Toast.makeText(adapter.context, "附件总大小不能超过20M," + "还能选择"
                        + FileUtils.formatFileSize(totalSize) + "！", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            adapter.selectedPaths.add(path);
            checkBox.setChecked(true);
            imageView.setColorFilter(Color
                    .parseColor("#77000000"));
            adapter.totalSize += size;
            state = true;
        }

        // Rejected taps return before this line, so the listener hears only real changes: true for
        // an add and false for a remove.
        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged(state);
        }
    }
}
