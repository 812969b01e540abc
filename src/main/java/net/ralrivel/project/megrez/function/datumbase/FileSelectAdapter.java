/*
 * Backs the file list view. Each row shows a path's file name, formatted size, type icon and
 * last-modified time, with a check box that appears only in manage mode. The adapter keeps the
 * item list it was given, not a copy, plus a list of selected paths that the row listeners edit
 * and the delete listeners read. Taps and long presses go to per-row listeners that act according
 * to the selectable flag.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 本地文件列表的适配器
 */
public class FileSelectAdapter extends BaseAdapter implements OnClickListener, OnLongClickListener {

	/**
	 * True in manage mode, while the check boxes show: only then does a tap toggle the selection.
	 */
	boolean selectable;

	Context context;
	/**
	 * The constructor stores the caller's list as is, so removals made through getItems change
	 * what getCount and getView see.
	 */
	private List<String> items = new ArrayList<String>();
	private boolean checkboxHidden = true;

	private ListView listView;
	ItemClickCallback itemClickListener;
	ItemLongClickCallback itemLongClickListener;
	/**
	 * Holds paths rather than positions, so a selection survives rows shifting after a delete and
	 * is matched again in getView.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();

	

	public FileSelectAdapter(Context context, List<String> items, ListView listView, boolean selectable) {
		super();
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.selectable = selectable;
	}

	public String getItemPath(int index) {

		return items.get(index);
	}

	public ArrayList<String> getSelectedPaths() {
		return selectedPaths;
	}

	/**
	 * Keeps selectable equal to !hidden; for example, setCheckboxHidden(false) shows check boxes
	 * and makes taps toggle selection.
	 */
	public void setCheckboxHidden(Boolean hidden) {
		this.checkboxHidden = hidden;
		this.selectable = !hidden;
	}

	public void setItemClickListener(ItemClickCallback listener) {
		this.itemClickListener = listener;
	}
	
	public void setItemLongClickListener(ItemLongClickCallback listener) {
		this.itemLongClickListener = listener;
	}

	/**
	 * 清空选中的文件
	 */
	public void clearSelection() {

		// getSelectedPaths returns this same list, so clearing it here also empties the list
		// callers hold.
		if (selectedPaths != null && !selectedPaths.isEmpty()) {
			getSelectedPaths().clear();
		}
	}
	
	public List<String> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return getItemPath(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		String filePath = items.get(position);

		FileViewHolder holder;
		if (convertView == null || (FileViewHolder) convertView.getTag() == null) {

			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.datumbase_file_item, null);
			holder = new FileViewHolder();

			holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.parent);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.choose_image);
			holder.icon = (ImageView) convertView.findViewById(R.id.file_image_finds);
			holder.nameText = (TextView) convertView.findViewById(R.id.file_name_txt);
			holder.sizeText = (TextView) convertView.findViewById(R.id.memoty_txt);
			holder.dateText = (TextView) convertView.findViewById(R.id.file_time_txt);
			
			convertView.setTag(holder);

		} else {

			holder = (FileViewHolder) convertView.getTag();
		}
		long fileSize = 0;
		// Any exception from the size lookup leaves the size at 0, so the row still binds.
		try {
			fileSize = FileUtils.getFileSize(filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		String fileName = "";
		if(!StringUtils2.isEmpty(filePath)){
			// Takes the text after the last slash. For example, "/sdcard/docs/Report.PDF" gives
			// "Report.PDF"; a path with no slash is used whole.
			fileName =filePath.substring(filePath.lastIndexOf("/")+1);
		}
		
		//判断并设置文件名称
		holder.nameText.setText(fileName);
		//文件大小
		holder.sizeText.setText(FileUtils.formatFileSize(fileSize));
		
		// The lower-cased text after the last dot picks the icon, giving "pdf" for the path above.
		// A path with no dot yields the whole path, and a null type or an image id of 0 falls back
		// to the default icon.
		String suffix = filePath.substring(filePath.lastIndexOf(".")+1).toLowerCase();
		//判断并设置文件图片
		FileTypeEnum iconType = FileTypeEnum.fromLabel(suffix);
		if(iconType!=null && iconType.getImgId()!=0){
			holder.icon.setImageResource(iconType.getImgId());
		}else{
			holder.icon.setImageResource(R.mipmap.default_img);
		}
		
		//文件时间
		File file = new File(filePath);
		// File.lastModified returns 0 for a missing file, so such a row shows the epoch instant in
		// local time.
		long time = file.lastModified();
		String timeStr = DateUtils.formatDate(new Date(time), "yyyy-MM-dd HH:mm:ss");
		holder.dateText.setText(timeStr);
		
		// Listeners are rebuilt on every bind so a recycled row acts on its current path and
		// position, not the ones it showed before.
		holder.itemLayout.setOnClickListener(new FileItemClickListener(FileSelectAdapter.this, filePath, holder, position));
		holder.itemLayout.setOnLongClickListener(new FileItemLongClickListener(FileSelectAdapter.this, filePath, holder, position));
		holder.itemLayout.setTag(position);
		holder.checkBox.setVisibility(checkboxHidden?View.GONE:View.VISIBLE);

		// Check state is set from selectedPaths each time because a recycled row still carries the
		// previous row's state.
		if (selectedPaths.contains(filePath)) {
			holder.itemLayout.setSelected(true);
			holder.checkBox.setChecked(true);
		} else {
			holder.itemLayout.setSelected(false);
			holder.checkBox.setChecked(false);
		}
		
		return convertView;
	}


	@Override
	public void onClick(View v) {
		
		int position = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.parent:
			
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		
		int position = (Integer) v.getTag();
		
		switch (v.getId()) {
		case R.id.parent:
			
			break;

		default:
			break;
		}
		
		return true;
	}
}
