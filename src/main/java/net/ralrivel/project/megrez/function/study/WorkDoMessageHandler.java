/*
 * Dispatches results for the work screen by msg.arg1. An arg2 of 0 means success, and any other
 * arg2 carries an error string in msg.obj. For 589912 it stores otsData and schedules
 * ParsePaperRunnable, which later posts PaperLoadedRunnable, or it shows the no-data state when
 * there is no paper. For 589913, a non-null result opens the score screen and finishes the
 * activity.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.OtsData;
import net.ralrivel.project.megrez.entity.SubmitWorkDataEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class WorkDoMessageHandler extends Handler {
	final WorkDoActivity activity;

	WorkDoMessageHandler(WorkDoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 关闭本次上载等待
		LoadingDialog.dismissLoading();
		switch (msg.arg1) {

			// 作业数据获取
			case 589912:
				if (msg.arg2 == 0) {
					activity.otsData = (OtsData)msg.obj;
					if(activity.otsData != null && activity.otsData.getPaper() != null){
						// 在后台线程解析试题
						try {
							// If scheduling throws, the screen stays as it was and only a toast
							// tells the user.
							activity.application.executeAsync(new ParsePaperRunnable(this));
						} catch (Exception e) {
							Toast.makeText(MegrezApplication.getInstance(), "数据加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
						}
					}else{
						LoadingDialog.dismissLoading();
						// These steps mirror the empty branch of PaperLoadedRunnable, so both
						// paths leave the same disabled screen.
						activity.timeChronometer.setClickable(false);
						activity.fontSizeButton.setClickable(false);
						activity.judgeButton.setClickable(false);
						activity.contentParent.setVisibility(View.GONE);
						activity.noDataParent.setVisibility(View.VISIBLE);
					}
				} else {
					String errorMsg = (String) msg.obj;
					Toast.makeText(MegrezApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
				}
				
				break;

			// 提交作业
			case 589913:
				if (msg.arg2 == 0) {
					// 成功提交完毕
					SubmitWorkDataEntity submitResult = (SubmitWorkDataEntity)msg.obj;
					if(submitResult != null){
						activity.openScoreActivity(submitResult);
						// finish follows openScoreActivity, so the work screen leaves the back
						// stack once the score screen is opened.
						activity.finish();
					}else{
						Toast.makeText(MegrezApplication.getInstance(), "提交失败，请稍后重试！", Toast.LENGTH_SHORT).show();
					}
				} else {
					String errorMsg = (String) msg.obj;
					Toast.makeText(MegrezApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
