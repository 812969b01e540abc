/*
 * Handles the filter options reply for ReceiverFilterDialog. It closes the loading dialog and, for
 * arg1 589922, either shows the error text in a toast or fills the dialog's three flow layouts.
 * Each non-empty group gets a tag adapter and a click listener built on the same list, and the
 * listener flips flags that the dialog's confirm button reads back.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeReceiverFilterDataEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverFilterEntity;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ReceiverFilterHandler extends Handler {
    final ReceiverFilterDialog dialog;

    ReceiverFilterHandler(ReceiverFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Closed before the switch, so the spinner also goes away on error or for an unknown arg1.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589922:
                // A non-zero arg2 marks a failed request, and obj is then read as the error text.
                if (msg.arg2 != 0) {
                    String errorString = (String) msg.obj;
                    Toast.makeText(dialog.context, errorString, Toast.LENGTH_SHORT).show();
                } else {
                    // On success, obj is cast to the parsed reply, and a null reply leaves all
                    // three groups empty.
                    NoticeReceiverFilterDataEntity filterData = (NoticeReceiverFilterDataEntity) msg.obj;
                    if (filterData != null) {
                        List<NoticeReceiverFilterEntity> batchList = filterData.getBatchList();
                        // A null or empty group is skipped, which leaves its adapter null in the
                        // dialog; the confirm step checks for that.
                        if (batchList != null && !batchList.isEmpty()) {
                            //填充批次
                            dialog.batchAdapter = new BatchTagAdapter(this, batchList);
                            dialog.batchFlowLayout.setAdapter(dialog.batchAdapter);
                            // The listener gets the same list object as the adapter, so flipping a
                            // flag changes the entity the adapter draws.
                            dialog.batchFlowLayout.setOnTagClickListener(new BatchTagClickListener(this, batchList));
                        }
                        List<NoticeReceiverFilterEntity> levelList = filterData.getLevelList();
                        if (levelList != null && !levelList.isEmpty()) {
                            //填充层次
                            dialog.levelAdapter = new LevelTagAdapter(this, levelList);
                            dialog.levelFlowLayout.setAdapter(dialog.levelAdapter);
                            dialog.levelFlowLayout.setOnTagClickListener(new LevelTagClickListener(this, levelList));
                        }
                        List<NoticeReceiverFilterEntity> specialtyList = filterData.getSpecialtyList();
                        // The same rule applies here: the specialty group is filled only when the
                        // reply has entries for it.
                        if (specialtyList != null && !specialtyList.isEmpty()) {
                            //填充专业
                            dialog.specialtyAdapter = new SpecialtyTagAdapter(this, specialtyList);
                            dialog.specialtyFlowLayout.setAdapter(dialog.specialtyAdapter);
                            dialog.specialtyFlowLayout.setOnTagClickListener(new SpecialtyTagClickListener(this, specialtyList));
                        }
                    }
                }
                break;
        }
    }
}
