/*
 * Fills the study-info screen's text views from a registration-info message, or shows the
 * message's error text as a toast.
 */
package net.ralrivel.project.megrez.function.educational;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.SchoolRegisterInfoEntity;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

@SuppressLint("HandlerLeak")
class StudyInfoHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The loading dialog is dismissed for every message before arg1 is checked, so codes the
		// switch ignores still clear it.
		LoadingDialog.dismissLoading();
		switch (msg.arg1) {
		case 589904:
			// An arg2 of 0 means success, with a SchoolRegisterInfoEntity in obj; any other value
			// means obj holds a String error message.
			if (msg.arg2 == 0) {
				SchoolRegisterInfoEntity entity=(SchoolRegisterInfoEntity) msg.obj;
				// A null entity on success leaves every field as it was.
				if(entity!=null){
					activity.nameText.setText(entity.getRealName());
					activity.sexText.setText(entity.getSex());
					activity.addressText.setText(entity.getNativePlace());
					
					activity.idCardText.setText(entity.getCerificateName());
					activity.idText.setText(entity.getCertificateNo());
					
					activity.levelText.setText(entity.getLevelName());
					activity.batchText.setText(entity.getFileBatchName());
					activity.professionalText.setText(entity.getSpecialtyName());
					
					activity.studentIdText.setText(entity.getStudentCertificateId());
					activity.studyCenterText.setText(entity.getOrgName());
					activity.entranceBatchText.setText(entity.getRecruitBatchName());
				}
			} else{
				String error=(String) msg.obj;
				Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	
	final StudyInfoActivity activity;

	StudyInfoHandler(StudyInfoActivity activity){
		this.activity=activity;
	}
}
