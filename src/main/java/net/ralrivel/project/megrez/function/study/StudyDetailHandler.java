/*
 * Receives the results of the study detail screen's loading and upload requests and applies them
 * on the handler's thread. Each message is routed by arg1, a result code, and arg2 carries the
 * outcome, 0 meaning success. On success obj holds the loaded data; on failure the data-loading
 * branches expect obj to be an error string and show it as a toast. Two result codes share the
 * same upload-status handling, and the homework-train result can trigger a follow-up load of the
 * user's homework.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import net.ralrivel.project.megrez.entity.DiscussionDataEntity;
import net.ralrivel.project.megrez.entity.ExamEntity;
import net.ralrivel.project.megrez.entity.HomeworkEntity;
import net.ralrivel.project.megrez.entity.HomeworkTrainEntity;
import net.ralrivel.project.megrez.entity.StudyCourseInfoDetailEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 消息处理
 *
 */
class StudyDetailHandler extends Handler {

    StudyDetailHandler(ActivityStudyDetail activityStudyDetail) {
        this.studyDetail = activityStudyDetail;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This runs before the switch, so any message, even one with an unknown code, closes the
        // loading dialog.
        LoadingDialog.dismissLoading();

        // Routing uses arg1, not what, and an unknown arg1 falls to default and does nothing more.
        switch (msg.arg1) {
            // 加载课程信息结束
            case 589908:
                // Any non-zero arg2 counts as failure, and the cast assumes the sender put a
                // String in obj.
                if (msg.arg2 != 0) {
                    String errorInfo = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorInfo, Toast.LENGTH_SHORT).show();
                }
                else {
                    StudyCourseInfoDetailEntity courseInfo = (StudyCourseInfoDetailEntity) msg.obj;
                    studyDetail.showCourseInfo(courseInfo);
                }

                break;

            // 加载考试信息结束
            case 589911:
                if (msg.arg2 != 0) {
                    String errorInfo = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorInfo, Toast.LENGTH_SHORT).show();
                }
                else {
                    // This generic cast is unchecked, so element types are only verified when the
                    // list is used.
                    List<ExamEntity> exams = (List<ExamEntity>) msg.obj;
                    studyDetail.showExams(exams);
                }

                break;

            case 589910:
                // 标记课程记录回传状态
            {
                // params stays null when there is no data bundle or no "params" entry, and it is
                // passed on as null.
                HashMap<String, String> params = null;
                Bundle bd = msg.getData();

                if (bd != null) {
                    params = (HashMap<String, String>) bd.get("params");
                }

                // Both outcomes log the upload, but only success first calls saveSyncState, so a
                // failed upload does not mark the sync state.
                if (msg.arg2 != 0) {
                    studyDetail.logWatchUpload(params);
                }
                else {
                    studyDetail.saveSyncState();
                    studyDetail.logWatchUpload(params);
                }
                break;
            }

            // 加载讨论信息结束
            case 589939:
                if (msg.arg2 != 0) {
                    String errorInfo = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorInfo, Toast.LENGTH_SHORT).show();
                }
                else {
                    DiscussionDataEntity discuss = (DiscussionDataEntity) msg.obj;
                    studyDetail.showDiscussions(discuss);
                }

                break;

            //加载课程作业信息列表
            case 589960:
                //课程作业数据加载 与 ui绘制状态
                studyDetail.homeworkLoaded = false;

                if (msg.arg2 != 0) {
                    String errorInfo = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorInfo, Toast.LENGTH_SHORT).show();
                }
                else {
                    List<HomeworkTrainEntity> list = (List<HomeworkTrainEntity>) msg.obj;

                    // A null or empty list shows the no-data layout and hides the recycler. The
                    // break leaves the switch, so no ids are updated.
                    if (list == null || list.isEmpty() || list.size() == 0) {
                        //无数据
                        studyDetail.homeworkNoDataLayout.setVisibility(View.VISIBLE);
                        studyDetail.homeworkRecycler.setVisibility(View.GONE);
                        break;
                    }

                    //有数据
                    studyDetail.homeworkNoDataLayout.setVisibility(View.GONE);
                    studyDetail.homeworkRecycler.setVisibility(View.VISIBLE);
                    // Only the first train entry is used, and its train, user-project and project
                    // ids overwrite the screen's fields.
                    HomeworkTrainEntity homeworkTrain = list.get(0);
                    studyDetail.trainId = homeworkTrain.getTrainId();
                    studyDetail.userProjectId = homeworkTrain.getUserProjectId();
                    studyDetail.projectId = homeworkTrain.getProjectId();
                    // Homework is loaded only when the train id is not blank; otherwise the
                    // recycler is shown but no load starts.
                    if (StringUtils2.isNotBlank(studyDetail.trainId)) {
                        //如果当前训练项目已存在
                        studyDetail.loadUserHomework();
                    }
                }

                break;

            // 加载作业信息结束
            case 589961:
                if (msg.arg2 != 0) {
                    String errorInfo = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorInfo, Toast.LENGTH_SHORT).show();
                }
                else {
                    HomeworkEntity discuss = (HomeworkEntity) msg.obj;
                    studyDetail.showHomeworks(discuss);
                }

                break;

            // Only logs the outcome, and obj is not read.
            case 589975:
                if (msg.arg2 != 0) {
                    Log.i(ActivityStudyDetail.tag, "记录课程学习次数失败！");
                }
                else {
                    Log.i(ActivityStudyDetail.tag, "记录课程学习次数成功！");
                }

                break;

            case 589976:
                // 标记课程记录回传状态
            {
                HashMap<String, String> params = null;
                Bundle bd = msg.getData();

                if (bd != null) {
                    params = (HashMap<String, String>) bd.get("params");
                }

                // Same upload-status handling as the earlier code: both outcomes log, and only
                // success saves the sync state.
                if (msg.arg2 != 0) {
                    studyDetail.logWatchUpload(params);
                }
                else {
                    studyDetail.saveSyncState();
                    studyDetail.logWatchUpload(params);
                }
                break;
            }

            default:
                break;
        }
    }

    final ActivityStudyDetail studyDetail;
}
