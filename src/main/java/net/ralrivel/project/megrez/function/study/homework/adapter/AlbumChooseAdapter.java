/*
 * Grid adapter for choosing album images, built on NoticeAdapter and keyed by file path. It holds
 * the selection state, meaning the chosen paths and the running byte total, and
 * AlbumItemClickListener changes that state on each tap while checking the count and size limits.
 * convert redraws each cell from selectedPaths, so recycled cells show the right check state.
 * Callers read the result through getSelectedPaths and can hear about each change through
 * SelectionListener.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.notice.adapter.NoticeAdapter;
import net.ralrivel.project.megrez.function.notice.adapter.ViewHolder;

public class AlbumChooseAdapter extends NoticeAdapter<String> {

    /**
     * The live list, not a copy. Paths are added and removed by AlbumItemClickListener.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * The count limit applies to selectedPaths plus existingCount together.
     */
    int maxCount = 0;
    /**
     * Byte sum of the selected files, updated by AlbumItemClickListener on every select and
     * deselect.
     */
    long totalSize = 0;
    int existingCount = 0;
    /**
     * Bytes already used elsewhere. They are subtracted from the 20 MiB total budget.
     */
    long baseSize;
    SelectionListener listener;

    public AlbumChooseAdapter(Context context, List<String> datas,
                              int maxCount, long baseSize, int layoutResId,int existingCount, SelectionListener listener) {
        super(context, datas, layoutResId);
        this.maxCount = maxCount;
        this.baseSize = baseSize;
        this.existingCount = existingCount;
        this.listener = listener;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    public void convert(ViewHolder holder, String path, int position) {
        // The placeholder is set first, so a recycled cell does not show the previous path's image
        // while the new one loads.
        holder.setImageResource2(R.id.notice_album_choose_attachment_list_item_img,
                R.mipmap.pictures_no);
        holder.loadImage(R.id.notice_album_choose_attachment_list_item_img, path);
        ImageView imageButton = (ImageView) holder
                .findView(R.id.notice_album_choose_attachment_list_item_img);
        final CheckBox checkBox = (CheckBox) holder
                .findView(R.id.notice_album_choose_attachment_list_item_CheckBox);
        // A new listener is bound each time, so a recycled image view always acts on the path it
        // currently shows.
        imageButton.setOnClickListener(new AlbumItemClickListener(this, path, checkBox, imageButton));
        // The check state is restored from selectedPaths rather than from the recycled CheckBox,
        // which may still hold another path's state.
        if (selectedPaths.contains(path)) {
            checkBox.setChecked(true);
            // Selected images are darkened by a translucent color filter. Clearing the filter
            // removes it.
            imageButton.setColorFilter(Color.parseColor("#77000000"));
        } else {
            checkBox.setChecked(false);
            imageButton.setColorFilter(null);
        }
    }
}
