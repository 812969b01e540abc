/*
 * Settings menu screen. Most rows open another settings activity, the recommend row opens a share
 * dialog, and the logout row starts a chain of dialogs. That chain ends in handleExit: if
 * ReleaseService is not idle it first asks for confirmation, otherwise it logs out toward the home
 * flow or for a fresh login. The dialog listener objects are built with this activity, and
 * handleExit and confirmCloseApp are package-private so code in this package can call them.
 */
package net.ralrivel.project.megrez.function.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.notice.ReleaseService;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

public class SettingActivity extends SubFragmentActivity implements
		View.OnClickListener {


	private TextView messageWarningText, privacyText, recommendText, helpText,
			aboutText, logoutText;

	/**
	 * fromHomePage picks the logout path. true calls logoutAndGoHome with this activity; false
	 * calls logoutForReLogin(false) and then finishes this screen. When ReleaseService is not
	 * idle, neither path runs here, and the flag is passed to the confirm dialog's listener
	 * instead.
	 */
	void handleExit(boolean fromHomePage){
		if(!ReleaseService.isIdle()){
			showPendingMessageDialog(fromHomePage);
		}else{
			if(fromHomePage){
				application.logoutAndGoHome(this);
			}else{
				application.logoutForReLogin(false);
				Log.i("SettingActivity","退出登录重新登录2-exit");
			   	finish();
		}
	}
	}

    private void initViews() {
		messageWarningText = (TextView) findViewById(R.id.setting_message_warining_txt);
		messageWarningText.setOnClickListener(this);

		privacyText = (TextView) findViewById(R.id.setting_privacy_txt);
		privacyText.setOnClickListener(this);

		recommendText = (TextView) findViewById(R.id.setting_recommend_to_friends_txt);
		recommendText.setOnClickListener(this);

		helpText = (TextView) findViewById(R.id.setting_help_txt);
		helpText.setOnClickListener(this);

		aboutText = (TextView) findViewById(R.id.setting_about_hongxin_txt);
		aboutText.setOnClickListener(this);

		logoutText = (TextView) findViewById(R.id.setting_log_out_txt);
		logoutText.setOnClickListener(this);

		// The recommend row is hidden when the tenant reports isCjTenant as true and shown
		// otherwise.
		recommendText.setVisibility(TenantResources.getInstance().isCjTenant() ? View.GONE: View.VISIBLE);
	}

	private void showExitDialog() {
		 ActionDialog setDialog = new ActionDialog(this,"关闭应用", "退出登录");
		 setDialog.setConfirmColor(R.color.royalblue);
		 setDialog.setCancelColor(R.color.gray);
		 // The confirm button gets SettingRefreshClickListener and the cancel button gets
		 // SettingLogoutReloginClickListener, each built with this activity and this dialog.
		 setDialog.showConfirmCancel(new SettingRefreshClickListener(this,setDialog), new SettingLogoutReloginClickListener(this,setDialog));	
	}
	

	final void confirmCloseApp() {
		ActionDialog setDialog = new ActionDialog(this,"关闭应用后，您将无法及时收到学习中心的通知，是否关闭?","确认关闭" ,"取消" );
		 setDialog.setConfirmColor(R.color.royalblue);
		 setDialog.setCancelColor(R.color.gray);
		 setDialog.showWithTitle(new SettingLogoutClickListener(this,setDialog), new SettingDismissClickListener(this,setDialog));
	}
	/**
	 * One listener serves both buttons, so it has to tell them apart by the which argument Android
	 * passes: DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
	 */
	@Override
	public void showConfirmDialog(String title,String string,String positive,String negative,
			DialogInterface.OnClickListener onClickListener){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(title);
		dialog.setMessage(string);
		dialog.setPositiveButton(positive, onClickListener);
		dialog.setNegativeButton(negative, onClickListener);
		dialog.create().show();
		
	}
	
	/**
	 * 处理本地未发送信息
	 */
	public void showPendingMessageDialog(boolean fromHomePage){
		showConfirmDialog("", "您有一封通知正在发送中，退出后此通知将发送失败，是否继续退出?", "确定", "取消", new SettingConfirmClickListener(this, fromHomePage));
	}
		@Override
	public void onClick(View v) {
		super.onClick(v);
		// Stays null for the share and logout rows, which open dialogs rather than an activity.
		// Only the other four rows reach startActivity.
		Intent intent =null;
		switch (v.getId()) {
		case R.id.setting_message_warining_txt:
			intent = new Intent(this, SetMessageActivity.class);
			break;
		case R.id.setting_privacy_txt:
			 intent = new Intent(this, PrivacyActivity.class);
			break;
		case R.id.setting_recommend_to_friends_txt:
		    ShareDialog shareDialog=new ShareDialog(this);
		    shareDialog.show();
			break;
		case R.id.setting_help_txt:
			 intent = new Intent(this, SettingHelpActivity.class);
			break;
		case R.id.setting_about_hongxin_txt:
			intent = new Intent(this, SettingAboutStudyUp.class);
			break;
		case R.id.setting_log_out_txt:
			showExitDialog();
			break;
		default:
			break;
		}
		if(intent!=null){
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_setting);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
				View.GONE, View.GONE);
		setTitleText("设置");
		initViews();
	}

}
