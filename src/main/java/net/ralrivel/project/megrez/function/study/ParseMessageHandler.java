/*
 * Handles results for the parse activity. For arg1 589912 with arg2 0, it converts the returned
 * paper into questionList and calls showQuestions, or it shows a no-data view when the data or its
 * paper is missing. Any other arg2 shows msg.obj as an error toast.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.OtsData;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.function.study.converter.PaperConverter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ParseMessageHandler extends Handler {
	final WorkDoParseActivity activity;

	ParseMessageHandler(WorkDoParseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 关闭本次上载等待
		LoadingDialog.dismissLoading();
		// The loading dialog is closed for every message before arg1 is checked. Codes other than
		// 589912 are then ignored.
		switch (msg.arg1) {

			// 作业数据获取
			case 589912:
				if (msg.arg2 == 0) {
					activity.examData = (OtsData) msg.obj;
					if (activity.examData != null && activity.examData.getPaper() != null) {
						activity.questionList = PaperConverter.buildQuestions(this.activity.examData.getPaper());
						activity.showQuestions();
					} else {
						activity.showNoDataView("没有试题信息");
					}
				} else {
					String errorMsg = (String) msg.obj;
					Toast.makeText(MegrezApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
