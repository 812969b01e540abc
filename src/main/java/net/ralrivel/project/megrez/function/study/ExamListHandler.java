/*
 * Handles the exam-list reply for ExamActivity by starting WorkDoActivity on an arrangement rather
 * than showing a list. The loading dialog closes first, and a non-zero arg2 toasts obj as text. On
 * success the entity and its arrangements are stored on the activity.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.OtsArrangementEntity;
import net.ralrivel.project.megrez.entity.OtsExamListEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ExamListHandler extends Handler{
	final ExamActivity activity;
		ExamListHandler(ExamActivity activity){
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
					activity. arrangementList = activity. examList.getArrangements();
					if(activity. arrangementList == null || activity. arrangementList.isEmpty()){
						
						// A null or empty list only toasts, using the activity as context, and
						// starts nothing.
						Toast.makeText(activity, "暂无此项类型题", Toast.LENGTH_SHORT).show();
					}else{
						// Only the entry at index 0 is opened; any further arrangements are
						// ignored.
						OtsArrangementEntity arrangement=activity.arrangementList.get(0);
						Intent intent = new Intent(activity, WorkDoActivity.class);
						intent.putExtra("resourceId", arrangement.getId());
						// resourcePackageId carries the current user's id, and testPaperType is
						// fixed at 1.
						intent.putExtra("resourcePackageId", UserSession.getInstance().getCurrentUser().getUserId());
						intent.putExtra("testPaperType", 1);
						intent.putExtra("name", arrangement.getName());
						activity.startActivity(intent);
					}
					
				}
				break;
			default:
				break;
			}
		}
	}
