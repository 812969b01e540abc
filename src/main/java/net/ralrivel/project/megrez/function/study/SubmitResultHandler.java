/*
 * Handles the reply to submitting test answers from TestJudgeActivity. On success it opens the
 * score screen with the question map, the server's final score and the activity's own score and
 * counts, then sets RESULT_OK and closes. An error reply, or a success reply with no data, shows a
 * toast and leaves the screen open.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.SubmitWorkDataEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class SubmitResultHandler extends Handler {
    final TestJudgeActivity activity;

    SubmitResultHandler(TestJudgeActivity activity) {

        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed on every reply, whatever its code.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            //提交答案
            case 589913:
                // A nonzero arg2 means failure, with the error string in msg.obj.
                if (msg.arg2 != 0) {
                    String errorInfo = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorInfo, Toast.LENGTH_SHORT).show();
                    break;
                }
                SubmitWorkDataEntity submitWorkDataEntity = (SubmitWorkDataEntity) msg.obj;
                if (submitWorkDataEntity != null) {
                    Intent intent = new Intent(activity.activity, TestScoreActivity.class);
                    intent.putExtra("questionMap", activity.questionMap);
                    // finalScore comes from the server reply, while currentScore and the counts
                    // are the activity's locally computed values.
                    intent.putExtra("finalScore", submitWorkDataEntity.getCurrentScore());
                    intent.putExtra("currentScore", activity.currentScore);
                    intent.putExtra("totalCount", activity.totalCount);
                    intent.putExtra("rightTotalCount", activity.rightTotalCount);
                    // The score screen is started before finish, so it takes this screen's place.
                    activity.startActivity(intent);

                    // The caller learns the test was submitted before this screen closes.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    Toast.makeText(MegrezApplication.getInstance(), "提交失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
