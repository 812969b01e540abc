/*
 * Toggles one photo's selection and keeps PhotoAdapter's selectedPaths and totalSize in step. A
 * new pick is refused, with a toast, when the photo count or the 20 MiB total would be exceeded.
 * The file size is read fresh on each click, and only a selection that actually changed reaches
 * the adapter's listener.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import net.ralrivel.project.megrezlib.util.FileUtils;

/**
 * 列表项点击监听器
 */
class PhotoClickListener implements View.OnClickListener {

	/**
	 * Set when the row is bound and updated directly on click.
	 */
	final PhotoAdapter adapter;
	final String path;
	final CheckBox checkBox;
	final ImageView imageView;

	PhotoClickListener(PhotoAdapter adp, String p, CheckBox cb, ImageView iv){
		this.adapter = adp;
		this.path = p;
		this.checkBox = cb;
		this.imageView = iv;
	}

	/**
	 * Holds the result of this listener's last change.
	 */
	private boolean checked;

	@Override
	public void onClick(View v) {

		// 计算文件大小
		long size = 0;
		// If the size cannot be read, it stays 0.
		try {
			size = FileUtils.getFileSize(path);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 如果点过了
		if (adapter.selectedPaths.contains(path)) {
			// Unchecking skips both limit checks.
			adapter.selectedPaths.remove(path);
			checkBox.setChecked(false);
			imageView.setColorFilter(null);
			checked = false;

			// The size is read again on this click, so it matches the added amount only if the
			// file has not changed.
			adapter.totalSize -= size;
			
		} else {

			// Picks are refused once the count reaches maxCount.
			if (adapter.selectedPaths.size() >= adapter.maxCount) {// 超过允许的总文件数
				Toast.makeText(adapter.context, "最多只能选择"+adapter.maxCount+"张图片！", Toast.LENGTH_SHORT).show();

				// 直接返回，不用再回调页面修改计数值
				return;
			}

			// 附件总大小上限20M
			long leftSize = 20971520L - adapter.existingSize;

			// The total including this photo is compared, so no pick can push it past 20 MB.
			if(adapter.totalSize + size > leftSize) { // 总文件大小超过限制
				// With existingSize 12 MiB, leftSize is 8 MiB. Photos totalling 7 MiB plus a 2 MiB
				// pick come to 9 MiB, so the pick is refused.
				Toast.makeText(adapter.context, "附件总大小不能超过20M,还能选择" + FileUtils.formatFileSize(leftSize) + "！", Toast.LENGTH_SHORT).show();

				// 直接返回，不用再回调页面修改计数值
				return;
			}

			// 选择到目前为止，符合要求的，允许选择
			adapter.selectedPaths.add(path);

			// 已选，设置选中状态
			checkBox.setChecked(true);
			// This filter marks the photo as selected until it is unchecked or rebound.
			imageView.setColorFilter(Color.parseColor("#77000000"));;
			checked = true;

			adapter.totalSize += size;
		}

		// Not reached when a pick is refused, because of the earlier returns.
		if(adapter.listener != null){
			adapter.listener.onCheckChanged(checked);
		}
	}

}
