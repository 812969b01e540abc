/*
 * Toggles one file row's selection on click and keeps FileAdapter's selectedPaths and totalSize in
 * step with it. A new pick is refused, with a toast, when the count limit or the 20 MiB total
 * limit would be broken. Only a change that went through is reported to the adapter's listener,
 * with the row position and the new state.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrezlib.util.FileUtils;

/**
 * 列表项点击监听器
 */
class FileClickListener implements View.OnClickListener {

	/**
	 * Row data and size are fixed when the row is bound.
	 */
	final FileAdapter adapter;
	final String path;
	final FileViewHolder holder;
	final long size;
	final int position;

	FileClickListener(FileAdapter adp, String p, FileViewHolder vh, long s, int pos){
		this.adapter = adp;
		this.path = p;
		this.holder = vh;
		this.size = s;
		this.position = pos;
	}

	/**
	 * Holds the state from this listener's last click, which is the value passed to the callback.
	 */
	private boolean checked;

	@Override
	public void onClick(View v) {

		// Unchecking is always allowed and skips both limit checks.
		if (adapter.selectedPaths.contains(path)) { // 已经点，取消处理
			adapter.selectedPaths.remove(path);
			holder.container.setSelected(false);
			holder.checkBox.setChecked(false);
			checked = false;

			// This subtracts the size captured at bind time, the same value that was added when
			// the file was picked.
			adapter.totalSize -= size;

		} else {

			// Equal to maxCount already counts as full, so at most maxCount paths can be picked.
			if (adapter.selectedPaths.size() >= adapter.maxCount) {// 超过允许的总文件数
				Toast.makeText(adapter.context, "最多只能选择"+adapter.maxCount+"个文件！", Toast.LENGTH_SHORT).show();

				// 直接返回，不用再回调页面修改计数值
				return;
			}

			// 附件总大小上限20M
			long leftSize = 20971520L - adapter.existingSize;

			// The check includes this file's size, so one pick cannot take the total past the
			// limit.
			if(adapter.totalSize + size > leftSize) { // 总文件大小超过限制
				// 20971520 is 20 × 1024 × 1024. With existingSize 5 MiB, leftSize is 15 MiB. A 6
				// MiB pick on top of 10 MiB gives 16 MiB, which is over, so the pick is refused.
				Toast.makeText(adapter.context, "附件总大小不能超过20M,还能选择" + FileUtils.formatFileSize(leftSize) + "！", Toast.LENGTH_SHORT).show();

				// 直接返回，不用再回调页面修改计数值
				return;
			}

			// 选择到目前为止，符合要求的，允许选择
			adapter.selectedPaths.add(path);

			// 已选，设置选中状态
			holder.container.setSelected(true);
			holder.checkBox.setChecked(true);
			checked = true;

			adapter.totalSize += size;
		}

		// Not reached when a pick is refused, because of the earlier returns.
		if(adapter.listener != null){
			adapter.listener.onCheckChanged(position, checked);
		}
	}

}
