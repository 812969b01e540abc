/*
 * Keeps the local file picker's title in step with its checkboxes. On each change it recounts the
 * adapter's selected items into attachCount and redraws the title as attachTotalNum + attachCount
 * over foundCount.
 */
package net.ralrivel.project.megrez.function.study.homework;

import net.ralrivel.project.megrez.function.study.homework.adapter.OnLocalFileSelectListener;

class LocalFileSelectedListener implements OnLocalFileSelectListener{
    final LocalFilesHandler handler;

    LocalFileSelectedListener(LocalFilesHandler handler){
        this.handler = handler;
    }

    @Override
    public void onItemChecked(boolean checked) {
        this.handler.activity.attachCount = this.handler.activity.attachmentAdapter.getSelected().size();
        this.handler.activity.titleText.setText("已选择(" + (this.handler.activity.attachTotalNum + this.handler.activity.attachCount) + "/" + this.handler.activity.foundCount + ")");
    }
}
