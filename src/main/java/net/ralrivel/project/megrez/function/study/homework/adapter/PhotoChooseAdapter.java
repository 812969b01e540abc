/*
 * Binds image paths into NoticeAdapter rows, each with a loaded photo and a checkbox. Selection
 * state is kept in package fields: the selected paths, the running totalSize, maxCount,
 * existingCount and attachedSize. PhotoClickListener mutates these fields when a photo is tapped.
 * convert only reads selected, to restore the checkbox and darkening filter on reused rows.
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

public class PhotoChooseAdapter extends NoticeAdapter<String> {

    ArrayList<String> selected = new ArrayList<>();
    int maxCount = 0;
    long totalSize = 0;
    long attachedSize;
    /**
     * Counted together with the selected entries against maxCount.
     */
    int existingCount;

    OnPhotoSelectListener listener;

    /**
     * rowLayoutId is passed to NoticeAdapter, and the layout must contain the image and CheckBox
     * ids used in convert.
     */
    public PhotoChooseAdapter(Context context, List<String> images,int maxCount,long attachedSize, int rowLayoutId,int existingCount,OnPhotoSelectListener listener) {
        super(context, images, rowLayoutId);
        this.maxCount = maxCount;
        this.attachedSize = attachedSize;
        this.existingCount = existingCount;
        this.listener = listener;
    }

    public ArrayList<String> getSelected() {
        return selected;
    }

    @Override
    public void convert(final ViewHolder holder, String item, int position) {
        holder.setImageResource2(R.id.notice_database_choose_attachment_photo_list_item_img, R.mipmap.pictures_no);
        // pictures_no is set just before as the image shown for this row until loadImage supplies
        // the photo.
        holder.loadImage(R.id.notice_database_choose_attachment_photo_list_item_img, item);

        final ImageView imageView = (ImageView) holder.findView(R.id.notice_database_choose_attachment_photo_list_item_img);
        final CheckBox checkBox = (CheckBox) holder.findView(R.id.notice_database_choose_attachment_photo_list_item_CheckBox);

        // A fresh listener each bind ties the tap to this item's path and these exact views.
        imageView.setOnClickListener(new PhotoClickListener(this, item,checkBox,imageView));

        if (selected.contains(item)) {
            checkBox.setChecked(true);
            // "#77000000" is black at alpha 0x77, about 47 percent, darkening selected photos with
            // the same filter PhotoClickListener applies.
            imageView.setColorFilter(Color.parseColor("#77000000"));
        } else {
            checkBox.setChecked(false);
            imageView.setColorFilter(null);
        }
    }

}
