/*
 * Runs on the handler's thread after a version lookup. It always dismisses the activity's loading
 * dialog first. For message kind 589890 it either shows a failure toast or copies the returned
 * download URL, version code and force-update value onto the activity. It then shows or hides the
 * activity's new-version label by comparing that code with the installed one. Other arg1 values do
 * nothing more.
 */
package net.ralrivel.project.megrez.function.set;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.AppVersionResponseEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;

class AboutVersionHandler extends Handler{

	final SettingAboutStudyUp activity;
	
	AboutVersionHandler(SettingAboutStudyUp activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589890:
			// A nonzero arg2 marks failure, and obj then carries a String rather than the entity.
			if (0 != msg.arg2) {
				String sError = (String) msg.obj;
				Toast.makeText(activity, "更改信息失败", Toast.LENGTH_SHORT).show();
			}
			else {
				AppVersionResponseEntity appVersion=(AppVersionResponseEntity) msg.obj;
				activity.downloadUrl=appVersion.getPackageUrl();
				activity.latestVersionCode=appVersion.getVersionCode();
				activity.updateFlag=appVersion.getForceUpdate();
				try {
					PackageInfo packageInfo= activity.getPackageManager().getPackageInfo(MegrezApplication.getInstance().getPackageName(),0);
					int curVersionCode=packageInfo.versionCode;
					// Only a strictly greater server code shows the label: server 13 against
					// installed 12 shows it, while 12 against 12 hides it.
					if (activity.latestVersionCode>curVersionCode) {
						activity.newVersionText.setVisibility(View.VISIBLE);
					}else {
						activity.newVersionText.setVisibility(View.GONE);
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}
	
}
