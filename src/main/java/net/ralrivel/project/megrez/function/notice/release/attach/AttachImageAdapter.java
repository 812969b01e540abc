/*
 * Binds each album folder row of a NoticeAdapter list: the thumbnail first shows a placeholder and
 * then loads the folder's top image path, and the folder name fills the text view. A click on the
 * row container is handed to a PositionClickListener built from this adapter and the row position.
 * The listener field is stored by setListener and is left for other code in the package to read.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.AttachImageEntity;
import net.ralrivel.project.megrez.function.notice.adapter.NoticeAdapter;
import net.ralrivel.project.megrez.function.notice.adapter.ViewHolder;

/**
 * 相册文件夹列表adapter
 */
public class AttachImageAdapter extends NoticeAdapter<AttachImageEntity> {

	/**
	 * Created empty with the adapter and never filled or read by the code here.
	 */
	private ArrayList<AttachImageEntity> selected = new ArrayList<AttachImageEntity>();

	/**
	 * The data list and row layout id go straight to NoticeAdapter, which drives the calls to
	 * convert.
	 */
	public AttachImageAdapter(Context ctx, List<AttachImageEntity> data, int resId) {
		super(ctx, data, resId);
	}

	/**
	 * 列表相关绑定事件
	 */
	@Override
	public void convert(ViewHolder holder, AttachImageEntity entity, int position) {

		// The placeholder is set before the load so a recycled row does not keep showing the
		// previous folder's image while the new one loads.
		holder.setImageResource2(R.id.notice_album_choose_attachment_group_list_item_img, R.mipmap.pictures_no);
		holder.loadImage(R.id.notice_album_choose_attachment_group_list_item_img, entity.getTopImagePath());
		holder.setText2(R.id.notice_album_choose_attachment_group_list_item_name, entity.getFolderName());

		//绑定监听
		LinearLayout myll = (LinearLayout)holder.findView(R.id.notice_album_choose_attachment_group_list_item_container);		
		// A new listener is made on every bind, so the position it carries always matches the
		// row's current data.
		myll.setOnClickListener(new PositionClickListener(AttachImageAdapter.this, position));
	}

	/**
	 * Package-private, so classes in this package can reach it through the adapter.
	 */
	PositionSelectListener listener;

	/**
	 * Replaces any earlier listener; passing null clears it.
	 */
	public void setListener(PositionSelectListener listener) {
		this.listener = listener;
	}
	
}
