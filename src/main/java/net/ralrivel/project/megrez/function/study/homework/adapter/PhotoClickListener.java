/*
 * Toggles one photo of a PhotoChooseAdapter, updating the shared selected list and running
 * totalSize and setting the checkbox and darkening filter to match. Selecting is refused with a
 * toast when the photo count or the 20 MiB total would be exceeded. Otherwise the adapter's
 * listener, if set, is told the new state.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import net.ralrivel.project.megrezlib.util.FileUtils;

class PhotoClickListener implements View.OnClickListener {

        final PhotoChooseAdapter adapter;
        final String path;
        final CheckBox checkBox;
        final ImageView imageView;

        PhotoClickListener(PhotoChooseAdapter adapter, String path, CheckBox checkBox, ImageView imageView) {
            this.adapter = adapter;
            this.path = path;
            this.checkBox = checkBox;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            // The size is read on every tap, not at bind; a read failure leaves it 0, so the photo
            // counts nothing toward the limit.
            long size = 0;
            try {
                size = FileUtils.getFileSize(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean isSelected = false;
            if (adapter.selected.contains(path)) {
                adapter.selected.remove(path);
                checkBox.setChecked(false);
                imageView.setColorFilter(null);
                //已选择的图片总数量减1，同时减去该图片的大小
                adapter.totalSize -= size;
            } else {

                //选择图片数量达到规定的最大数量时，不能继续选中任何图片
                if (adapter.selected.size()+adapter.existingCount >= adapter.maxCount) {
                    // For example, maxCount 9, existingCount 2 and 7 selected gives 9 >= 9, so
                    // further photos are refused.
                    Toast.makeText(adapter.context, "最多只能选择" + adapter.maxCount + "张图片！", Toast.LENGTH_SHORT).show();
                    return;
                }

                //附件最大为20M
                long totalAttachedSize = 20971520L - adapter.attachedSize;

                //已选大小加上该图片大小超过还能选择的大小时，不能继续选中
                if (adapter.totalSize + size > totalAttachedSize) {
                    // 20971520 is 20 × 1024 × 1024; with 3 MiB attached, 17 MiB remain, so 16 MiB
                    // selected plus a 2 MiB photo is refused.
                    Toast.makeText(adapter.context, "附件总大小不能超过20M,还能选择" + FileUtils.formatFileSize(totalAttachedSize) + "！", Toast.LENGTH_SHORT).show();
                    return;
                }

                adapter.selected.add(path);
                checkBox.setChecked(true);
                // Same overlay convert uses, so selected photos look the same after rebinding.
                imageView.setColorFilter(Color.parseColor("#77000000"));
                adapter.totalSize += size;
                isSelected = true;
            }

            if (adapter.listener != null) {
                // Skipped by both refusals, so it fires only on an actual change.
                adapter.listener.onItemChecked(isSelected);
            }
        }
    }
