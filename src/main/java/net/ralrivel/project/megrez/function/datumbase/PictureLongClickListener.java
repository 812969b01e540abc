/*
 * Long-press toggle for one picture in PhotoChooseAdapter's selection. It adds or removes the
 * item's path in the adapter's selectedPaths and updates the row's check box and darkening. It
 * then reports the new state to the adapter's longClickListener if one is set.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

class PictureLongClickListener implements View.OnLongClickListener {

    final PhotoChooseAdapter fragment;
    final String path;
    final CheckBox checkBox;
    final ImageView thumbView;
    final int position;

    PictureLongClickListener(PhotoChooseAdapter f, String p, CheckBox cb, ImageView iv, int pos) {
        fragment = f;
        path = p;
        checkBox = cb;
        thumbView = iv;
        position = pos;
    }

    @Override
    public boolean onLongClick(View v) {
        // Once more than 9 paths are selected, a long press only shows the limit toast, and no
        // toggle happens, removal included.
        if (fragment.selectedPaths.size() > 9) {
            Toast.makeText(fragment.context2, "最多只能选择9张图片", Toast.LENGTH_LONG).show();
            return true;
        } else {

            boolean isSelected = false;
            if (fragment.selectedPaths.contains(path)) {
                fragment.selectedPaths.remove(path);
                checkBox.setChecked(false);
                thumbView.setColorFilter(null);
            } else {
                fragment.selectedPaths.add(path);
                checkBox.setChecked(true);
                // #77000000 is black at alpha 0x77, about 47% opaque, laid over the thumbnail as
                // the selected mark.
                thumbView.setColorFilter(Color.parseColor("#77000000"));
                isSelected = true;
            }

            if (fragment.longClickListener != null) {
                fragment.longClickListener.onItemSelect(isSelected, position);
            }
        }

        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
