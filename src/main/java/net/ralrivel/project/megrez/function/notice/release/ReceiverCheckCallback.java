/*
 * Keeps the receiver detail screen's running count in step with its check boxes. Starting from the
 * loaded total, each check adds one and each uncheck subtracts one before the label is rewritten,
 * so 3 checked then 1 unchecked shows 2.
 */
package net.ralrivel.project.megrez.function.notice.release;

import net.ralrivel.project.megrez.function.notice.release.attach.StudyGroupCheckListener;

class ReceiverCheckCallback implements StudyGroupCheckListener {

    final ReceiverDetailHandler handler;
    
    ReceiverCheckCallback(ReceiverDetailHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onCheckChanged(int position, boolean checked) {
        handler.detailActivity.selectedCount = checked ? handler.detailActivity.selectedCount + 1 : handler.detailActivity.selectedCount - 1;
        handler.detailActivity.numText.setText("已选择" + handler.detailActivity.selectedCount + "人");
    }

}
