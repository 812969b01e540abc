/*
 * RecyclerView adapter listing file paths with name, formatted size and a type icon looked up in
 * FileTypeEnum. Selection state sits in package fields that FileClickListener reads and mutates
 * when a row is tapped. Binding only reads selected, to restore each row's highlight and checkbox.
 * getSelected hands out the live list.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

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

public class SelectedFileAdapter extends RecyclerView.Adapter<FileViewHolder> {
    Context context;
    private ArrayList<String> files;
    /**
     * Starts empty in the constructor and is shared by reference with every FileClickListener.
     */
    ArrayList<String> selected;
    int maxCount = 0;
    long totalSize = 0;//已选文件的总大小
    /**
     * Bytes already attached, subtracted from the 20 MiB limit by the click listener.
     */
    long attachedSize;
    int existingCount;

    OnFileSelectListener listener;

    public SelectedFileAdapter(Context context, ArrayList<String> files,int maxCount,long attachedSize,int existingCount,OnFileSelectListener listener) {
        this.context = context;
        this.files = files;
        this.maxCount = maxCount;
        this.attachedSize = attachedSize;
        this.existingCount = existingCount;
        this.listener = listener;
        selected = new ArrayList<>();
    }

    public ArrayList<String> getSelected() {
        // Returns the live list, not a copy.
        return selected;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.notice_database_choose_file_list_item, parent, false);

        return new FileViewHolder(this,root);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        String path = files.get(position);

        long fileSize = 0;
        try {
            // A failure leaves fileSize at 0 for both the displayed size and the listener's
            // running total.
            fileSize = FileUtils.getFileSize(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Captures this bind's position, which is what the listener reports.
        holder.container.setOnClickListener(new FileClickListener(this, path,holder,fileSize,position));

        // For example "/docs/Report.DOCX" gives "docx"; a path with no dot uses the whole
        // lowercased path as the label.
        String ext = path.substring(path.lastIndexOf(".")+1).toLowerCase();
        FileTypeEnum fte = FileTypeEnum.fromLabel(ext);
        // A missing enum entry or an imgId of 0 both fall back to default_img.
        if (fte != null && fte.getImgId() != 0) {
            holder.typeImage.setImageResource(fte.getImgId());
        } else {
            holder.typeImage.setImageResource(R.mipmap.default_img);
        }
        holder.nameView.setText(StringUtils2.isNotBlank(path)?path.substring(path.lastIndexOf("/")+1):"");
        holder.sizeView.setText(FileUtils.formatFileSize(fileSize));

        // Both branches set state because a recycled holder may carry another row's selection.
        if(selected.contains(path)){
            holder.container.setSelected(true);
            holder.checkBox.setChecked(true);
        }else{
            holder.container.setSelected(false);
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

}
