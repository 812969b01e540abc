/*
 * Keeps the file picker's title in step with its checkboxes. On each change it recounts the
 * adapter's selected items into selectedCount and redraws the title as attachTotalNum +
 * selectedCount over totalSelectable.
 */
package net.ralrivel.project.megrez.function.study.homework;

import net.ralrivel.project.megrez.function.study.homework.adapter.OnFileSelectListener;

class FileSelectionListener implements OnFileSelectListener {
    final DataBaseChooseHandler handler;

    FileSelectionListener(DataBaseChooseHandler handler){
        this.handler = handler;
    }

    @Override
    public void onItemChecked(int position, boolean checked) {
        this.handler.activity.selectedCount = this.handler.activity.fileAdapter.getSelected().size();
        this.handler.activity.titleText.setText("已选择(" + (this.handler.activity.attachTotalNum + this.handler.activity.selectedCount) + "/" + this.handler.activity.totalSelectable + ")");
    }
}
