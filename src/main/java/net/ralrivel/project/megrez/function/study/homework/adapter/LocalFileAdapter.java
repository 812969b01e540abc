/*
 * RecyclerView adapter that lists local file paths with each file's name, formatted size and a
 * type icon looked up in FileTypeEnum by lowercased extension. Selection state lives in
 * package-visible fields that LocalFileClickListener reads and updates when a row's container is
 * tapped. Binding only reads the selected list, to restore the highlight and checkbox on recycled
 * rows. getSelected exposes the live list to the caller.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class LocalFileAdapter extends RecyclerView.Adapter<LocalFileViewHolder>{

    Context context;
    private List<String> files;
    ArrayList<String> selected = new ArrayList<>();
    long totalSize = 0;//已选文件的总大小
    int maxCount = 0;
    /**
     * Counted together with the selected entries against maxCount by the click listener.
     */
    int existingCount = 0;
    /**
     * Bytes already attached, which the click listener subtracts from the 20 MiB limit.
     */
    long attachedSize;

    OnLocalFileSelectListener listener;


    public LocalFileAdapter(Context context, List<String> files,int maxCount,long attachedSize,int existingCount,OnLocalFileSelectListener listener) {
        this.context = context;
        this.files = files;
        this.maxCount = maxCount;
        this.attachedSize = attachedSize;
        this.existingCount = existingCount;
        this.listener = listener;
    }

    public ArrayList<String> getSelected() {
        // Returns the adapter's own list, so later taps keep changing what the caller holds.
        return selected;
    }

    @Override
    public LocalFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.notice_local_files_choose_attachment_list_item, parent, false);

        return new LocalFileViewHolder(this,root);
    }

    @Override
    public void onBindViewHolder(LocalFileViewHolder holder, int position) {
        String path = files.get(position);

        long fileSize = 0;
        try {
            // A failure leaves fileSize at 0, so the row's size is formatted from 0 and selecting
            // it adds nothing to totalSize.
            fileSize = FileUtils.getFileSize(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener per bind captures this row's path, holder and size, replacing the one
        // left on a recycled holder.
        holder.container.setOnClickListener(new LocalFileClickListener(this,path,holder,fileSize));

        // Shows the text after the last slash, e.g. "/sdcard/docs/b.pdf" gives "b.pdf"; a path
        // with no slash is shown whole.
        holder.nameView.setText(StringUtils2.isNotBlank(path)?path.substring(path.lastIndexOf("/")+1):"");
        holder.sizeView.setText(FileUtils.formatFileSize(fileSize));
        if(StringUtils2.isNotBlank(path)) {
            // For example "B.PDF" gives "pdf", so lookups ignore case.
            String ext = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
            FileTypeEnum fte = FileTypeEnum.fromLabel(ext);
            if(fte!=null){
                int imgId = fte.getImgId();
                // An enum entry whose imgId is 0 falls back to default_img, the same as an unknown
                // extension.
                holder.typeImage.setImageResource(imgId==0?R.mipmap.default_img:imgId);
            }else{
                holder.typeImage.setImageResource(R.mipmap.default_img);
            }
        }else{
            holder.typeImage.setImageResource(R.mipmap.default_img);
        }

        // Both branches set state because a recycled holder may still show a previous row's
        // selection.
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
