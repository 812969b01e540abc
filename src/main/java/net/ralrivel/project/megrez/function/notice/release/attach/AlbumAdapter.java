/*
 * Grid adapter over image paths that lets the user pick pictures up to a maximum count. Each bound
 * cell shows a placeholder, then loads its image and gets its own AlbumClickListener. That
 * listener reads and updates this adapter's package-visible selection list, running byte total,
 * limits and callback. convert restores the checkbox and overlay from selectedPaths, so reused
 * cells show the right state.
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

public class AlbumAdapter extends NoticeAdapter<String> {

    /**
     * Told after each accepted selection change; may be null.
     */
    AlbumCheckListener listener;
    /**
     * Paths in the order they were picked. getSelectedPaths returns this list directly, so callers
     * see later changes.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    int maxCount = 0;
    /**
     * Byte sum of the selected files, kept up to date by AlbumClickListener.
     */
    long selectedSize = 0;

    /**
     * Bytes already taken by attachments chosen earlier, subtracted from the 20M total budget.
     */
    long existingSize;
    public AlbumAdapter(Context context, List<String> uriSet, int maxRead, long existingSize, int itemLayout, AlbumCheckListener listener) {
        super(context, uriSet, itemLayout);
        this.maxCount = maxRead;
        this.existingSize = existingSize;
        this.listener = listener;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    public void convert(ViewHolder holder, final String path, int position) {
        // The placeholder is set first so a reused cell does not keep showing the previous picture
        // while the new one loads.
        holder.setImageResource2(R.id.notice_album_choose_attachment_list_item_img, R.mipmap.pictures_no);
        holder.loadImage(R.id.notice_album_choose_attachment_list_item_img, path);

        ImageView img = (ImageView) holder.findView(R.id.notice_album_choose_attachment_list_item_img);
        final CheckBox checkBox = (CheckBox) holder.findView(R.id.notice_album_choose_attachment_list_item_CheckBox);

        // A fresh listener on each bind ties the click to this cell's current path.
        img.setOnClickListener(new AlbumClickListener(this, path, checkBox, img));

        // Selection state is re-applied on every bind because cells are reused for other paths.
        if (selectedPaths.contains(path)) {
            checkBox.setChecked(true);
            img.setColorFilter(Color.parseColor("#77000000"));
        } else {
            checkBox.setChecked(false);
            img.setColorFilter(null);
        }
    }
}
