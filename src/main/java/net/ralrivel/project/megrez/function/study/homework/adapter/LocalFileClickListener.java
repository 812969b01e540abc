/*
 * Toggles one row of a LocalFileAdapter, updating the adapter's selected list and running
 * totalSize and mirroring the state on the row's container and checkbox. Selecting is refused with
 * a toast when the count or 20 MiB size limit would be exceeded. Otherwise the adapter's listener,
 * if set, is told only the new state.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrezlib.util.FileUtils;

class LocalFileClickListener implements View.OnClickListener {

        final LocalFileAdapter adapter;
        final String path;
        final LocalFileViewHolder holder;
        /**
         * Size read at bind time; adding and subtracting the same value keeps totalSize balanced.
         */
        final long size;

        LocalFileClickListener(LocalFileAdapter adapter, String path, LocalFileViewHolder holder, long size) {
            this.adapter = adapter;
            this.path = path;
            this.holder = holder;
            this.size = size;
        }

        @Override
        public void onClick(View v) {

            boolean isSelected = false;
            if (adapter.selected.contains(path)) {
                adapter.selected.remove(path);
                holder.container.setSelected(false);
                holder.checkBox.setChecked(false);
                //已选择的文件总数量减1，同时减去该文件的大小
                adapter.totalSize -= size;
            } else {
                //选择文件多于可选数量的时候，不能继续选中任何文件
                if(adapter.selected.size()+adapter.existingCount >= adapter.maxCount){
                    // For example, maxCount 9 with existingCount 4 and 5 already selected gives 9
                    // >= 9, so nothing more can be selected.
                    Toast.makeText(adapter.context,"最多只能选择"+adapter.maxCount+"个文件！",Toast.LENGTH_SHORT).show();
                    return;
                }

                //附件总大小上限为20M，减去已有附件的大小即为还能选择的大小
                long totalAttachedSize = 20971520L - adapter.attachedSize;

                //已选大小加上该文件大小超过还能选择的大小时，不能继续选中
                if(adapter.totalSize + size > totalAttachedSize){
                    // With 8 MiB attached, 12 MiB of the 20 MiB remain; 11 MiB selected plus a 2
                    // MiB file gives 13 MiB and is refused.
                    Toast.makeText(adapter.context,"附件总大小不能超过20M,还能选择"+ FileUtils.formatFileSize(totalAttachedSize)+"！",Toast.LENGTH_SHORT).show();
                    return;
                }

                adapter.selected.add(path);
                holder.container.setSelected(true);
                holder.checkBox.setChecked(true);
                //已选文件的总数量加1，同时加上该文件的大小
                adapter.totalSize += size;
                isSelected = true;
            }

            if (adapter.listener != null) {
                // Runs only after an actual toggle; the refused cases return before reaching it.
                adapter.listener.onItemChecked(isSelected);
            }
        }
    }
