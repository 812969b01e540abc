package net.ralrivel.project.megrez.function.study;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.util.ConnectivityChecker;

/**
 * 网络连接变化（BaseActivity 注册）：断网时提示；联网时启动观看记录上传服务，补传未同步的观看记录
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ConnectivityChecker.isNetworkAvailable(context)) {
			Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
		} else {
			context.startService(new Intent(context, UploadCourseRecordService.class));
		}
	}
}
