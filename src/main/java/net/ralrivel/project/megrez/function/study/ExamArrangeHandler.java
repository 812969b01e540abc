/*
 * Handles the exam-list reply for ExamArrangeActivity. It closes the loading dialog and toasts obj
 * as text when arg2 is non-zero. Otherwise it stores the OtsExamListEntity and its arrangements on
 * the activity. Display is left to the activity's showNoDataView and showArrangeList.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.OtsExamListEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ExamArrangeHandler extends Handler{
	final ExamArrangeActivity activity;
		ExamArrangeHandler(ExamArrangeActivity activity){
			this.activity=activity;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoadingDialog.dismissLoading();
			
			switch (msg.arg1) {
			
			//获取考试列表信息
			case 589936:
				//获取失败
				if (msg.arg2 != 0) {
					String strMsg = (String) msg.obj;
					Toast.makeText(
							MegrezApplication.getInstance(), 
							strMsg,
							Toast.LENGTH_SHORT).show();
				} else {
					activity. examList =(OtsExamListEntity) msg.obj;
					// A null entity, null arrangements or an empty list go to the no-data view,
					// and arrangementList is not reassigned.
					if(activity. examList == null || activity. examList.getArrangements() == null || activity. examList.getArrangements().size() <= 0){
						activity.showNoDataView(null);
					}else {
						//初始化数据
						activity. arrangementList = activity. examList.getArrangements();
						activity. showArrangeList();					
					}
				}
				break;
			default:
				break;
			}
		}
	}
