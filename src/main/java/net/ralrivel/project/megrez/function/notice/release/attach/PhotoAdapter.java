/*
 * Shows a grid of photo paths for attachment picking, with the same count and 20 MiB size rules as
 * the file picker. Each bind loads the thumbnail and attaches a PhotoClickListener to the image.
 * The listener updates selectedPaths and totalSize, and bind redraws the checkbox and color filter
 * from selectedPaths.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.notice.adapter.NoticeAdapter;
import net.ralrivel.project.megrez.function.notice.adapter.ViewHolder;

/**
 * 相册附件选择界面adapter
 */
public class PhotoAdapter extends NoticeAdapter<String> {

	/**
	 * Picked photo paths in pick order, shared with PhotoClickListener.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();

	/**
	 * With 0, every pick is refused.
	 */
	int maxCount = 0;

	/**
	 * Bytes already attached elsewhere, subtracted from the 20 MiB limit.
	 */
	long existingSize;
	/**
	 * Running sum of the picked photos' sizes, in bytes.
	 */
	long totalSize = 0;

	PhotoCheckListener listener;

	/**
	 * rId is the row layout id passed on to NoticeAdapter.
	 */
	public PhotoAdapter(Context ctx, List<String> paths, int maxCount, long existingSize, int rId, PhotoCheckListener ls) {
		super(ctx, paths, rId);
		this.maxCount = maxCount;
		this.existingSize = existingSize;
		this.listener = ls;
	}

	public ArrayList<String> getSelectedPaths(){
		return selectedPaths;
	}

	/**
	 * 列表相关绑定事件
	 */
	@Override
	public void convert(ViewHolder holder, String path, int position) {
		// 绑定数据
		holder.setImageResource2(R.id.notice_database_choose_attachment_photo_list_item_img, R.mipmap.pictures_no);
		// The placeholder set just before covers the time until the load finishes.
		holder.loadImage(R.id.notice_database_choose_attachment_photo_list_item_img, path);

		// Both casts expect the photo item layout.
		ImageView iv = (ImageView)holder.findView(R.id.notice_database_choose_attachment_photo_list_item_img);
		CheckBox cb = (CheckBox)holder.findView(R.id.notice_database_choose_attachment_photo_list_item_CheckBox);

		//绑定监听
		iv.setOnClickListener(new PhotoClickListener(PhotoAdapter.this, path, cb ,iv));

		// The selection is redrawn on every bind because views are reused; the selected color
		// filter matches the one PhotoClickListener sets.
		if (selectedPaths.contains(path)) {
			cb.setChecked(true);
			iv.setColorFilter(Color.parseColor("#77000000"));
		} else {
			cb.setChecked(false);
			iv.setColorFilter(null);
		}
	}

}
