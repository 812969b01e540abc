/*
 * RecyclerView adapter listing local file paths for the user to pick as attachments. Each bind
 * reads the file's size and shows its name, formatted size and a type icon chosen from the
 * extension. It also restores the selection state from selectedFiles and attaches a
 * LocalFileClickListener carrying that size. The listener reads and updates this adapter's
 * package-visible fields: the selection list, running total, limits, context and callback.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class LocalFileAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Chosen paths in pick order; getSelectedFiles returns this list directly.
     */
    ArrayList<String> selectedFiles = new ArrayList<>();
    private List<String> files;
    LocalFileCheckListener listener;

    /**
     * Bytes of the chosen files, kept in step with selectedFiles by LocalFileClickListener.
     */
    long totalSize = 0;
    /**
     * Bytes already used by earlier attachments, taken out of the 20M budget.
     */
    long existingSize;
    int maxCount = 0;

    public LocalFileAdapter(Context context, List<String> files, int maxRead, long existingSize, LocalFileCheckListener listener) {
        this.context = context;
        this.files = files;
        this.maxCount = maxRead;
        this.existingSize = existingSize;
        this.listener = listener;
    }

    public ArrayList<String> getSelectedFiles() {
        return selectedFiles;
    }

    public LocalFileViewHolder createHolder(ViewGroup parent, int viewType) {
        return new LocalFileViewHolder(this, LayoutInflater.from(context).inflate(R.layout.notice_local_files_choose_attachment_list_item, parent, false));
    }

    public void bindHolder(LocalFileViewHolder holder, final int position) {
        final String path = files.get(position);

        // A failed size lookup is logged, and the file counts as 0 bytes.
        long size = 0;
        try {
            size = FileUtils.getFileSize(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final long finalSize = size;

        // The size read here is the same figure later added on select and subtracted on deselect,
        // which keeps totalSize balanced.
        holder.container.setOnClickListener(new LocalFileClickListener(this, path, holder, finalSize));

        // The name is the part after the last slash; with no slash, lastIndexOf gives -1 and the
        // whole path is used. For example, "/sdcard/Doc/Report.PDF" gives "Report.PDF".
        holder.nameView.setText(StringUtils2.isNotBlank(path)?path
                .substring(path.lastIndexOf("/") + 1):"");

        holder.sizeView.setText(FileUtils.formatFileSize(size));

        //获取文件后缀名
        if (StringUtils2.isNotBlank(path)) {
            // The extension is lower-cased before lookup, so "Report.PDF" is matched as "pdf".
            String postfix = path.substring(
                    path.lastIndexOf(".") + 1).toLowerCase();
            FileTypeEnum fileType = FileTypeEnum.fromLabel(postfix);

            if (fileType != null) {
                int imgId = fileType.getImgId();
                // Known types without an icon (id 0) use the default picture.
                holder.typeImage.setImageResource(imgId != 0 ? imgId : R.mipmap.default_img);
            }
        } else {
            holder.typeImage.setImageResource(R.mipmap.default_img);
        }

        // Selection state is re-applied on every bind because holders are reused.
        if (selectedFiles.contains(path)) {
            holder.container.setSelected(true);
            holder.checkBox.setChecked(true);
        } else {
            holder.container.setSelected(false);
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LocalFileViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
