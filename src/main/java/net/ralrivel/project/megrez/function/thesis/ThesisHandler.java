/*
 * Handler for ThesisActivity that receives the results of two requests, told apart by msg.arg1,
 * and applies them to the activity's views. Every message first closes the loading dialog. A
 * nonzero arg2 means failure, and obj then holds an error text to toast; otherwise obj holds the
 * result. For the entrance result, the entity's state is stored on the activity and decides which
 * layouts are shown and what they say. A successful withdraw opens ChooseVolunteerActivity and
 * closes this one.
 */
package net.ralrivel.project.megrez.function.thesis;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrez.dictionary.ThesisStateEnum;
import net.ralrivel.project.megrez.entity.ThesisEntranceEntity;
import net.ralrivel.project.megrez.function.thesis.adapter.ThesisListAdapter;
import net.ralrivel.project.megrez.global.UserSession;

class ThesisHandler extends Handler {

    final ThesisActivity activity;

    ThesisHandler(ThesisActivity thesisActivity) {
        this.activity = thesisActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // loadingDialog must exist before any message arrives, because every message, known code
        // or not, dismisses it here.
        activity.loadingDialog.dismiss();
        switch (msg.arg1) {
            // entrance data loaded
            case 589955:
                // On failure obj is read as the error string rather than an entity, and only the
                // no-data layout is left visible.
                if (msg.arg2 != 0) {
                    String errorMsg = (String)msg.obj;
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.defaultLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                ThesisEntranceEntity entity = (ThesisEntranceEntity)msg.obj;
                // A successful but empty result gets the same layout swap, without a toast.
                if (entity == null) {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.defaultLayout.setVisibility(View.GONE);
                    return;
                } else {
                    // The state code is kept on the activity. Each block below compares it with
                    // one ThesisStateEnum code, so a code that matches none changes no view.
                    activity.applicationStatus = entity.getState();
                    Log.e("state",""+activity.applicationStatus);
                    // Shows the no-data layout in place of the topic-selection block.
                    if(activity.applicationStatus == ThesisStateEnum.BlankPage.getCode()){
                        activity.noDataLayout.setVisibility(View.VISIBLE);
                        activity.topicSelectionLayout.setVisibility(View.GONE);
                    }
                    // Shows the title block with the head text and no image, plus the batch and
                    // application dates, but hides the start button.
                    if(activity.applicationStatus == ThesisStateEnum.NoQualification.getCode()){
                        activity.titleLayout.setVisibility(View.VISIBLE);
                        activity.titleContentImage.setVisibility(View.GONE);
                        activity.titleContentText.setText(entity.getHeadMessage());
                        activity.startTopicSelectionButton.setVisibility(View.GONE);
                        activity.topicSelectionLayout.setVisibility(View.VISIBLE);
                        activity.topicSelectionContentText.setText(entity.getMiddleMessage());
                        activity.currentBatchText.setText("当前论文批次： "+entity.getBatchCode());
                        activity.applicationTimeText.setText(entity.getStartTime()+"  -  "+entity.getEndTime());
                        activity.applicationTimeContentText.setText("毕业论文申请阶段起止时间:");
                    }
                    // Same batch and date texts as above, but the title block is hidden and the
                    // start button shown.
                    if(activity.applicationStatus == ThesisStateEnum.Qualification.getCode()){
                        activity.titleLayout.setVisibility(View.GONE);
                        activity.topicSelectionLayout.setVisibility(View.VISIBLE);
                        activity.startTopicSelectionButton.setVisibility(View.VISIBLE);
                        activity.topicSelectionContentText.setText(entity.getMiddleMessage());
                        activity.currentBatchText.setText("当前论文批次： "+entity.getBatchCode());
                        activity.applicationTimeText.setText(entity.getStartTime()+"  -  "+entity.getEndTime());
                        activity.applicationTimeContentText.setText("毕业论文申请阶段起止时间:");
                    }
                    // Name, specialty and batch come from the current UserSession user; the
                    // student number comes from the entity. The list is bound only when the entity
                    // has a paper list, so a null list leaves any earlier adapter in place.
                    if(activity.applicationStatus == ThesisStateEnum.CommitSuccess.getCode()){
                        activity.hasCommitLayout.setVisibility(View.VISIBLE);
                        activity.applicationLayout.setVisibility(View.VISIBLE);
                        activity.nameText.setText(UserSession.getInstance().getCurrentUser().getRealName());
                        activity.studentIdText.setText("学号： "+entity.getStudentNumber());
                        activity.professionText.setText("专业： "+UserSession.getInstance().getCurrentUser().getSpecialtyName());
                        activity.paperBatchText.setText("论文批次： "+UserSession.getInstance().getCurrentUser().getBatchName());
                        if(entity.getPaperList()!=null){
                            // ThesisListAdapter keeps this very list, not a copy.
                            activity.volunteerAdapter = new ThesisListAdapter(activity, entity.getPaperList(), activity.volunteerListView);
                            activity.volunteerListView.setAdapter(activity.volunteerAdapter);
                        }
                    }
                    // Same summary as CommitSuccess, except applicationLayout is hidden instead of
                    // shown.
                    if(activity.applicationStatus == ThesisStateEnum.CommitTimeOut.getCode()){
                        activity.hasCommitLayout.setVisibility(View.VISIBLE);
                        activity.applicationLayout.setVisibility(View.GONE);
                        activity.nameText.setText(UserSession.getInstance().getCurrentUser().getRealName());
                        activity.studentIdText.setText("学号： "+entity.getStudentNumber());
                        activity.professionText.setText("专业： "+UserSession.getInstance().getCurrentUser().getSpecialtyName());
                        activity.paperBatchText.setText("论文批次： "+UserSession.getInstance().getCurrentUser().getBatchName());
                        if(entity.getPaperList()!=null){
                            activity.volunteerAdapter = new ThesisListAdapter(activity, entity.getPaperList(), activity.volunteerListView);
                            activity.volunteerListView.setAdapter(activity.volunteerAdapter);
                        }
                    }
                }
                break;
            // request confirmed from the withdraw dialog
            case 589958:
                // On failure the withdraw dialog stays open and only the error is toasted.
                if (msg.arg2 != 0) {
                    String errorMsg = (String)msg.obj;
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The withdraw dialog is dismissed before finish() so it is not left attached to
                // the closing activity.
                Intent intent = new Intent(activity, ChooseVolunteerActivity.class);
                activity.startActivity(intent);
                activity.withdrawDialog.dismiss();
                activity.finish();
                break;
            // Unknown codes do nothing beyond the dialog dismissal above.
            default:
                break;
        }
    }
}
