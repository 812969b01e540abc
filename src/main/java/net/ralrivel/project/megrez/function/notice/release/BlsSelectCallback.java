package net.ralrivel.project.megrez.function.notice.release;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeReceiverFilterEntity;

/**
 * Takes the batch/level/specialty tags chosen in ReceiverFilterDialog: joins their ids with
 * commas, shows their names and reloads the students from page 1.
 */
class BlsSelectCallback implements FilterConfirmListener {
    final NoticeChooseReceiverActivity activity;

    BlsSelectCallback(NoticeChooseReceiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(List<NoticeReceiverFilterEntity> batchSelected, List<NoticeReceiverFilterEntity> levelSelected, List<NoticeReceiverFilterEntity> specialtySelected) {
        StringBuilder names = new StringBuilder();
        activity.batchIds = join(batchSelected, names);
        activity.levelIds = join(levelSelected, names);
        activity.specialtyIds = join(specialtySelected, names);
        activity.blsNameTv.setText(names.toString());
        activity.pageNo = 1;
        if (activity.receiverList != null) {
            activity.receiverList.clear();
        }
        activity.loadStudents();
    }

    private StringBuilder join(List<NoticeReceiverFilterEntity> selected, StringBuilder names) {
        StringBuilder ids = new StringBuilder();
        for (NoticeReceiverFilterEntity filter : selected) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(filter.getId());
            if (names.length() > 0) {
                names.append(" ");
            }
            names.append(filter.getName());
        }
        return ids;
    }
}
