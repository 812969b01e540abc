/*
 * Keeps the photo picker's title in step with its checkboxes. On each change it recounts the
 * adapter's selected items into selectedCount and redraws the title as imageTotalNum +
 * selectedCount over totalSelectable.
 */
package net.ralrivel.project.megrez.function.study.homework;

import net.ralrivel.project.megrez.function.study.homework.adapter.OnPhotoSelectListener;

class PhotoSelectionListener implements OnPhotoSelectListener {
    final DataBaseChooseHandler handler;

    PhotoSelectionListener(DataBaseChooseHandler handler){
        this.handler = handler;
    }

    @Override
    public void onItemChecked(boolean checked) {
        this.handler.activity.selectedCount = this.handler.activity.photoAdapter.getSelected().size();
        this.handler.activity.titleText.setText("已选择(" + (this.handler.activity.imageTotalNum + this.handler.activity.selectedCount) + "/" + this.handler.activity.totalSelectable + ")");
    }
}
