/*
 * Lists local file paths in a RecyclerView for attachment picking and keeps the picked paths and
 * their byte total. Each bind reads the file's size, picks a type icon from the extension and
 * shows the name and size. It also gives the row a new FileClickListener that checks the count and
 * size limits and updates selectedPaths and totalSize. The check state is redrawn from
 * selectedPaths on each bind, so it survives view recycling.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 本地附件选择界面adapter
 */
public class FileAdapter extends RecyclerView.Adapter {

	Context context;

	/**
	 * Picked paths in pick order; FileClickListener adds to and removes from this list.
	 */
	ArrayList<String> selectedPaths;

	private ArrayList<String> paths;

	/**
	 * Largest number of paths that may be picked; with 0, every pick is refused.
	 */
	int maxCount = 0;

	/**
	 * Bytes already attached elsewhere; they count against the 20 MiB limit.
	 */
	long existingSize;
	/**
	 * Sum of the sizes of the picked files, in bytes, kept in step by FileClickListener.
	 */
	long totalSize = 0;

	FileCheckListener listener;

	public FileAdapter(Context ctx, ArrayList<String> paths, int maxCount, long existingSize, FileCheckListener listener) {
		this.context = ctx;
		this.paths = paths;
		this.maxCount = maxCount;
		this.existingSize = existingSize;
		this.listener = listener;
		this.selectedPaths = new ArrayList<String>();
	}

	public ArrayList<String> getSelectedPaths(){
		return selectedPaths;
	}

	/**
	 * Every row uses the same layout, whatever the viewType.
	 */
	public FileViewHolder newViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.notice_database_choose_file_list_item, parent, false);
		FileViewHolder holder=new FileViewHolder(this,view);
		return holder;
	}

	public void bindViewHolder(FileViewHolder holder, int position){
		// 绑定数据
		String path = paths.get(position);

		// 计算文件大小
		long size = 0;
		// If the size cannot be read, it stays 0, so that file counts as 0 bytes against the
		// limit.
		try {
			size = FileUtils.getFileSize(path);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 绑定监听
		holder.container.setOnClickListener(new FileClickListener(FileAdapter.this, path, holder, size, position));

		// 设置类型图标
		String fileFormat = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
		// The extension is the text after the last dot, lowercased; "a/Report.PDF" gives "pdf". A
		// path with no dot gives the whole path. An unknown label or an icon id of 0 falls back to
		// the default image.
		FileTypeEnum fileType = FileTypeEnum.fromLabel(fileFormat);

		if(fileType != null && fileType.getImgId() != 0){
			holder.typeIcon.setImageResource(fileType.getImgId());
		} else {
			holder.typeIcon.setImageResource(R.mipmap.default_img);
		}

		// 设置文件名
		holder.nameView.setText(StringUtils2.isNotBlank(path) ? path.substring(path.lastIndexOf("/") + 1) : "");

		// 设置文件大小
		holder.sizeView.setText(FileUtils.formatFileSize(size));

		// Both the container and the checkbox are reset either way, because a recycled holder may
		// still show another row's state.
		if (selectedPaths.contains(path)) {
			holder.container.setSelected(true);
			holder.checkBox.setChecked(true);
		} else {
			holder.container.setSelected(false);
			holder.checkBox.setChecked(false);
		}
	}

	@Override
	public int getItemCount() {
		// The list must not be null.
		return paths.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((FileViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newViewHolder(parent, viewType);
	}
}
