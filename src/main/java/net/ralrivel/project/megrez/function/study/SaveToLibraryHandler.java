/*
 * Handles the result of saving an attachment to the local library. On success it records the file
 * through NoticeAttachDao. When the saved path matches the activity's local path, it hides the
 * download control and shows the open control.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Date;

import net.ralrivel.project.megrez.entity.DatumeBaseEntity;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 保存资料到资料库的处理
 */
class SaveToLibraryHandler extends Handler {
	final AttachmentActivity activity;
	
	SaveToLibraryHandler(AttachmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Runs for every message, whatever its arg1, so the loading dialog closes and the download
		// control can be tapped again.
		LoadingDialog.dismissLoading();
		activity.downloadParent.setClickable(true);
		switch (msg.arg1) {
			// Only this arg1 value is handled; arg2 -1 means failure, 0 means newly saved and 1
			// means already present.
			case 629145: {
				if (msg.arg2 == -1) {
					Toast.makeText(activity, "保存到资料库失败，存储空间不足或网络状态不佳，请稍后重试！", Toast.LENGTH_LONG).show();
				} else {
					//将资料插入到资料库
					String path = (String)msg.obj;					
					NoticeAttachDao dao = new NoticeAttachDao(activity);
					DatumeBaseEntity datume = new DatumeBaseEntity();
					datume.setId(StringUtils2.generateUuid());
					datume.setResId(activity.filePath);
					datume.setUserId(activity.sessionManager.getCurrentUser().getUserId());
					datume.setName(activity.fileName);
					datume.setPath(activity.localPath);
					datume.setCreateTime(new Date());
					// The record is saved before the path check, so it is written even when the
					// paths differ.
					dao.save(datume);
					
					if (activity.localPath.equals(path)) {
						activity.downloadParent.setVisibility(View.GONE);
						activity.openParent.setVisibility(View.VISIBLE);
						//文件已经存在
						if (msg.arg2 == 1) {
							Toast.makeText(activity, "资料库中已经存在，请稍后到资料库中查看！", Toast.LENGTH_LONG).show();
						}
						
						if (msg.arg2 == 0) {
							Toast.makeText(activity, "已保存到资料库！", Toast.LENGTH_LONG).show();
						}
					}					
				}
				
				break;
			}
		}
	}
}
