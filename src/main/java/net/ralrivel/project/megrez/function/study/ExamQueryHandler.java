/*
 * Handles the exam-query reply for ExamQueryActivity. After the loading dialog closes, a non-zero
 * arg2 toasts obj as text. Otherwise obj is an ExamQueryListEntity whose data list is shown
 * through a new ExamQueryAdapter.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.ExamQueryEntity;
import net.ralrivel.project.megrez.entity.ExamQueryListEntity;
import net.ralrivel.project.megrez.function.study.adapter.ExamQueryAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ExamQueryHandler extends Handler {
		final ExamQueryActivity activity;
		ExamQueryHandler(ExamQueryActivity activity){
			this.activity=activity;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoadingDialog.dismissLoading();
			
			// There is no default branch, so any other arg1 code does nothing after the dialog
			// closes.
			switch (msg.arg1) {
			//获取考试查询列表
			case 589954:
				if (msg.arg2 != 0) {
					String strMsg = (String) msg.obj;
					Toast.makeText(
							activity, 
							strMsg,
							Toast.LENGTH_SHORT).show();
				} else {
					ExamQueryListEntity entity=(ExamQueryListEntity) msg.obj;
					List<ExamQueryEntity> list=entity.getDataList();
					if(entity.getDataList()==null||entity.getDataList().isEmpty()){
						// A null or empty list shows noDataLayout4 and returns at once, leaving
						// any adapter already on the list in place.
						activity.noDataLayout4.setVisibility(View.VISIBLE);
						return;
					}
					// The new adapter is stored in activity.adapter as well as set on listView.
					activity.adapter=new ExamQueryAdapter(activity,list,activity.listView);
					activity.listView.setAdapter(activity.adapter);
				}
				break;
			}
		}
	}
