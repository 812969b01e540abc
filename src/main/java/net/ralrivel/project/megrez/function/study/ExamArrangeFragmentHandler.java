/*
 * Receives the exam-list reply for ExamArrangeFragment and fills the fragment's list. The loading
 * dialog is closed first, whatever the outcome. arg1 selects the request, and a non-zero arg2
 * marks failure, with obj holding the message text to toast. On success obj is an
 * OtsExamListEntity whose arrangements become fragment.arrangementList before a new
 * ExamArrangeFragmentAdapter is attached.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.OtsExamListEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ExamArrangeFragmentHandler extends Handler{

	final ExamArrangeFragment fragment;
		ExamArrangeFragmentHandler(ExamArrangeFragment fragment){
			this.fragment=fragment;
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
					fragment. examList =(OtsExamListEntity) msg.obj;
					// A null entity, null arrangements or an empty list all hide the list and
					// reveal the no-data view found under rootView.
					if(fragment. examList == null || fragment. examList.getArrangements() == null || fragment. examList.getArrangements().size() <= 0){
						fragment.listView.setVisibility(View.GONE);
						fragment.rootView.findViewById(R.id.work_do_no_data_parent).setVisibility(View.VISIBLE);
					}else {
						//初始化数据
						fragment. arrangementList = fragment. examList.getArrangements();
						fragment.listView.setAdapter(new ExamArrangeFragmentAdapter(fragment,fragment.getActivity()));
					}
				}
				break;
			default:
				break;
			}
		}
	}
