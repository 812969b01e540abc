/*
 * Backs a list widget of files, each row with a type icon and the file name. getView reuses a
 * recycled row when it carries a FileContentHolder and otherwise inflates a new one. It picks the
 * icon from the lowercase extension after the last dot, and image files instead get a thumbnail
 * loaded through ImageLoader2 with FileThumbnailLoadCallback. Taps on the icon reach onClick,
 * which forwards the row index to the listener.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.FileContentEntity;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * 本地资源列表适配器
 * 
 */
public class FileContentAdapter extends BaseAdapter implements View.OnClickListener {
	private List<FileContentEntity> files;
	private Context context;
	private FileItemClickListener listener;

	public FileContentAdapter(List<FileContentEntity> files, Context context) {
		this.files = files;
		this.context = context;
	}

	public void setListener(FileItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list is shown as empty, but getItem and getView still need a non-null list.
		return files == null ? 0 : files.size();
	}

	@Override
	public Object getItem(int index) {
		return files.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The row index doubles as the id, so an item's id changes when the list changes.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		FileContentHolder rch = null;
		// The assignment inside the condition reads the holder from a recycled view, and a view
		// without one is replaced by a fresh inflation.
		if (convertView == null || (rch = (FileContentHolder) convertView.getTag()) == null) {
			rch = new FileContentHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.essay_question_item, parent, false);
			rch.thumbView = (ImageView) convertView.findViewById(R.id.essay_question_default_img);
			rch.nameView = (TextView) convertView.findViewById(R.id.essay_question_item_txt);

			convertView.setTag(rch);
		}
		// Only the icon is the click target, and its tag holds the index that onClick reads.
		rch.thumbView.setTag(index);
		rch.thumbView.setOnClickListener(this);
		String fileName = files.get(index).getName();
		if (StringUtils2.isNotBlank(fileName)) {
			// 无扩展名的文件按普通文件显示
			int dotIndex = fileName.lastIndexOf(".");
			// Example: "Report.DOCX" gives dotIndex 6 and extension ".docx". "README" gives
			// dotIndex -1 and an empty extension, which falls through to the generic file icon.
			String fileExtension = dotIndex >= 0 ? fileName.substring(dotIndex, fileName.length()).toLowerCase() : "";
			if (fileExtension.equals(".docx") || fileExtension.equals(".doc")) {
				rch.thumbView.setImageResource(R.mipmap.file_type_doc);
			} else if (fileExtension.equals(".ppt") || fileExtension.equals(".pptx")) {
				rch.thumbView.setImageResource(R.mipmap.file_type_ppt);
			} else if (fileExtension.equals(".xls") || fileExtension.equals(".xlsx")) {
				rch.thumbView.setImageResource(R.mipmap.file_type_xls);
			} else if (fileExtension.equals(".pdf")) {
				rch.thumbView.setImageResource(R.mipmap.file_type_pdf);
			} else if (fileExtension.equals(".txt")) {
				rch.thumbView.setImageResource(R.mipmap.file_type_txt);
			} else if (fileExtension.equals(".png") || fileExtension.equals(".jpg") || fileExtension.equals(".jpeg")
					|| fileExtension.equals(".gif") || fileExtension.equals(".bmp")) {
				String filePath = files.get(index).getPath();
				if (StringUtils2.isNotBlank(filePath)) {
					// The default course image goes to the loader, and the callback decides
					// whether the loaded drawable is applied.
					ImageLoader2.getInstance().displayImage(context, filePath, rch.thumbView,
							context.getResources().getDrawable(R.mipmap.default_course), new FileThumbnailLoadCallback(this));
				}
			} else {
				rch.thumbView.setImageResource(R.mipmap.file);
			}
			rch.nameView.setText(fileName);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.essay_question_default_img:
			int index = (Integer) v.getTag();
			if (listener != null) {
				listener.onItemClick(index);
			}
			break;

		default:
			break;
		}
	}
}
