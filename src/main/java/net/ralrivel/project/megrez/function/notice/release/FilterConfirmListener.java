/*
 * Callback that receives, when the filter dialog is confirmed, the selected entries of the batch,
 * level and specialty groups, each as its own list.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeReceiverFilterEntity;

public interface FilterConfirmListener {

    void onClick(List<NoticeReceiverFilterEntity> batchSelected, List<NoticeReceiverFilterEntity> levelSelected, List<NoticeReceiverFilterEntity> specialtySelected);
}
