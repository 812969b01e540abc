/*
 * Binds a grid of photo paths where each picture can be tapped to toggle selection. Selection
 * lives in selectedPaths, and PhotoClickListener reads and changes it directly. convert redraws
 * each row's checkbox and dark overlay from that list, so state survives view recycling. Callers
 * read the result through getSelectedPaths or reset it with clearSelection.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.notice.adapter.NoticeAdapter;
import net.ralrivel.project.megrez.function.notice.adapter.ViewHolder;

public class PhotoChooseAdapter extends NoticeAdapter<String> implements View.OnLongClickListener{
    /**
     * Selection is keyed by path string, not position. If the list holds the same path twice, both
     * rows show and toggle as selected together.
     */
    ArrayList<String> selectedPaths = new ArrayList();
    Context context2;
    ItemCheckListener selectListener;
    ItemSelectListener longClickListener;

    public PhotoChooseAdapter(Context context, List<String> list,int layoutId, ItemCheckListener selectListener, ItemSelectListener longClickListener) {
        super(context, list, layoutId);
        this.context2 = context;
        this.selectListener = selectListener;
        this.longClickListener = longClickListener;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Starts true, so checkboxes are hidden until setHideCheck(false) is called. The check state
     * and overlay still update while the boxes are hidden.
     */
    private Boolean hideCheck = true;
    public void setHideCheck(Boolean hide){
        hideCheck = hide;
    }

    @Override
    public void convert(final ViewHolder viewHolder, String attachmentList, int position) {

        final String path = attachmentList;

        viewHolder.setImageResource2(R.id.notice_database_choose_attachment_photo_list_item_img,R.mipmap.pictures_no);
        viewHolder.loadImage(R.id.notice_database_choose_attachment_photo_list_item_img, path);
        ImageView photoImageView = ((ImageView) viewHolder.findView(R.id.notice_database_choose_attachment_photo_list_item_img));
        CheckBox checkBox = ((CheckBox) viewHolder.findView(R.id.notice_database_choose_attachment_photo_list_item_CheckBox));
        checkBox.setVisibility(hideCheck ? View.GONE : View.VISIBLE);

        // New listeners are made on every bind because a recycled view must capture this row's
        // path, views and position, not those of the row it last showed.
        photoImageView.setOnClickListener(new PhotoClickListener(this, path, checkBox, photoImageView, position));
        photoImageView.setOnLongClickListener(new PictureLongClickListener( this,path,  checkBox,  photoImageView,  position));
        // This must run on every bind, since a recycled view may still show the previous row's
        // checked state and overlay.
        if(selectedPaths.contains(path)){
            checkBox.setChecked(true);
            photoImageView.setColorFilter(Color.parseColor("#77000000"));

        } else {
            checkBox.setChecked(false);
            photoImageView.setColorFilter(null);

        }
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * This only empties the list. Rows already on screen keep their checkbox and overlay until
     * convert runs for them again.
     */
    public void clearSelection(){
        if (selectedPaths != null && !selectedPaths.isEmpty()){
            getSelectedPaths().clear();
        }
    }
}
