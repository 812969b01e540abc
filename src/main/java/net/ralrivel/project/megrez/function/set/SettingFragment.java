/*
 * Fragment form of the settings menu, hosted in mainActivity. It inflates the same settings
 * layout, wires the same six rows and runs the same logout dialog chain as SettingActivity, using
 * its own listener classes. Clicks start an activity from mainActivity, show a share dialog or
 * open the logout dialog. handleExit chooses between a pending-send confirmation and the two
 * logout paths. Unlike the activity form, it leaves the recommend row's visibility as the layout
 * sets it.
 */
package net.ralrivel.project.megrez.function.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseFragment;
import net.ralrivel.project.megrez.function.notice.ReleaseService;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 我的设置
 */
public class SettingFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Inflated once and then reused, so the lookups and listener wiring below run only on the
	 * first onCreateView that gets a container.
	 */
	private View rootView;
	private TextView messageWarningText, privacyText, recommendText, helpText,
			aboutText, logoutText;


	/**
	 * 创建框架布局
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderShown(false);
		setHeaderVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
				View.GONE);
		setTitleText("设置");

	}

	/**
	 * 生成框架内容布局
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns no view when there is no container to attach to, and nothing is inflated in that
		// case.
		if (container == null) {
			return null;
		}
		// Later calls return the cached view instead of inflating again, so the existing text
		// fields and listeners stay in place.
		if (rootView != null) {
			return rootView;
		}

		rootView = inflater.inflate(R.layout.activity_setting, container,
				false);
		messageWarningText = (TextView) rootView.findViewById(R.id.setting_message_warining_txt);
		messageWarningText.setOnClickListener(this);

		privacyText = (TextView) rootView.findViewById(R.id.setting_privacy_txt);
		privacyText.setOnClickListener(this);

		recommendText = (TextView) rootView.findViewById(R.id.setting_recommend_to_friends_txt);
		recommendText.setOnClickListener(this);

		helpText = (TextView) rootView.findViewById(R.id.setting_help_txt);
		helpText.setOnClickListener(this);

		aboutText = (TextView) rootView.findViewById(R.id.setting_about_hongxin_txt);
		aboutText.setOnClickListener(this);

		logoutText = (TextView) rootView.findViewById(R.id.setting_log_out_txt);
		logoutText.setOnClickListener(this);

		return rootView;
	}

	private void showLogoutDialog() {
		ActionDialog setDialog = new ActionDialog(mainActivity,"关闭应用", "退出登录");
		setDialog.setConfirmColor(R.color.royalblue);
		setDialog.setCancelColor(R.color.gray);
		// Both buttons get listeners built with this fragment and the dialog:
		// SettingFragmentActionClickListener for confirm and SettingFragmentDisableClickListener
		// for cancel.
		setDialog.showConfirmCancel(new SettingFragmentActionClickListener(this,setDialog), new SettingFragmentDisableClickListener(this,setDialog));

	}


	final void showCloseAppDialog() {
		ActionDialog setDialog = new ActionDialog(mainActivity,"关闭应用后，您将无法及时收到学习中心的通知，是否关闭?","确认关闭" ,"取消" );
		setDialog.setConfirmColor(R.color.royalblue);
		setDialog.setCancelColor(R.color.gray);
		setDialog.showWithTitle(new SettingFragmentEnableClickListener(this,setDialog), new SettingFragmentDismissClickListener(this,setDialog));
	}
	
	/**
	 * Makes the same decision as SettingActivity.handleExit, with two differences. The re-login
	 * path finishes mainActivity before calling logoutForReLogin(false), and the home path passes
	 * getActivity().
	 */
	final void handleExit(boolean fromHomePage){
		if(!ReleaseService.isIdle()){
			showPendingMessageDialog(fromHomePage);
		}else{
			if(fromHomePage){
				appContainer.logoutAndGoHome(getActivity());
			}else{
				// 关闭当前Activity
					mainActivity.finish();				
		   		appContainer.logoutForReLogin(false);

		   		
			}
		}
	}
	
	/**
	 * Both buttons share onClickListener, which separates them by the which value it receives. The
	 * dialog is built on mainActivity, not on the fragment.
	 */
	public void showConfirmDialog(String title,String string,String positive,String negative,
			DialogInterface.OnClickListener onClickListener){
		AlertDialog.Builder dialog = new AlertDialog.Builder(mainActivity);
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
		showConfirmDialog("", "您有一封通知正在发送中，退出后此通知将发送失败，是否继续退出?", "确定", "取消", new SettingFragmentConfirmClickListener(this, fromHomePage));
	}

	@Override
	public void onClick(View v) {
		// Stays null for the share and logout rows, so only navigation rows start an activity.
		// Unlike the activity version, this onClick does not call a super method first.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.setting_message_warining_txt:
			intent = new Intent(mainActivity, SetMessageActivity.class);
			break;
		case R.id.setting_privacy_txt:
			 intent = new Intent(mainActivity, PrivacyActivity.class);
			break;
		case R.id.setting_recommend_to_friends_txt:
		    ShareDialog shareDialog=new ShareDialog(mainActivity);
		    shareDialog.show();
			break;
		case R.id.setting_help_txt:
			 intent = new Intent(mainActivity, SettingHelpActivity.class);
			break;
		case R.id.setting_about_hongxin_txt:
			intent = new Intent(mainActivity, SettingAboutStudyUp.class);
			break;
		case R.id.setting_log_out_txt:
            showLogoutDialog();
			break;
		default:
			break;
		}
		if(intent!=null){
			startActivity(intent);
		}
	}
}
