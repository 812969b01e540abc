/*
 * Base for the app's activities. On a fresh create it locks portrait, stores AppContext, its
 * preferences, ActivityManager2, UserSession and MessageNotifier in fields, pushes itself onto
 * ActivityManager2 and listens for connectivity broadcasts. On a create after process death it
 * only restarts SplashActivity and finishes, leaving those fields null. onResume marks the
 * activity current and, with onPause, reports to MobclickAgent. onDestroy checks the fields for
 * null so it skips what the restore path never set up. The login-expired dialog hands the user to
 * LogoutDialogListener, which reaches into the application and loginExpiredDialog fields.
 */
package net.ralrivel.project.megrez.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.main.SplashActivity;
import net.ralrivel.project.megrez.function.study.ConnectionChangeReceiver;
import net.ralrivel.project.megrez.global.ActivityManager2;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.MessageNotifier;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.preference.AppDependencies;

@SuppressLint("HandlerLeak")
public class BaseActivity extends FragmentActivity
{
	public AppDependencies dependencies;
	public MessageNotifier notifier;
	public AppContext application;
	public UserSession sessionManager;
	protected ActivityManager2 activityTracker;
	private ConnectionChangeReceiver connectionReceiver;
	/**
	 * Package-visible so LogoutDialogListener can clear it; while it is non-null, later calls of
	 * showLoginExpiredDialog reuse the same builder.
	 */
	AlertDialog.Builder loginExpiredDialog;
	private BroadcastReceiver offlineReceiver;

	/**
	 * Subscribes to CONNECTIVITY_ACTION broadcasts; it is called only on the fresh-create path, so
	 * after a restore connectionReceiver stays null.
	 */
	private void registerConnectionReceiver()
	{
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		this.connectionReceiver = new ConnectionChangeReceiver();
		registerReceiver(this.connectionReceiver, filter);
	}

	/**
	 * The null check covers the restore path, where registerConnectionReceiver was never called.
	 */
	private void unregisterConnectionReceiver()
	{
		if (this.connectionReceiver != null)
			unregisterReceiver(this.connectionReceiver);
	}

	/**
	 * Does nothing once the activity is finishing. The dialog is not cancelable, so only the
	 * positive button, handled by LogoutDialogListener, closes it. Any exception from building or
	 * showing it is caught and printed.
	 */
	public void showLoginExpiredDialog()
	{
		if (!isFinishing())
			try
			{
				if (this.loginExpiredDialog == null)
					this.loginExpiredDialog = new AlertDialog.Builder(this);

				this.loginExpiredDialog.setTitle("登录失效");
				this.loginExpiredDialog.setMessage("密码已修改或已在其他设备登录！");
				this.loginExpiredDialog.setPositiveButton(R.string.ok, new LogoutDialogListener(this));
				this.loginExpiredDialog.setCancelable(false);
				this.loginExpiredDialog.create().show();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
	}

	public void hideSoftInput(Activity activity)
	{
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// A window in the hidden soft-input state is skipped. The keyboard is only hidden when some
		// view has focus.
		if ((getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) && (getCurrentFocus() != null))
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * One listener serves both buttons, so it must tell them apart by its which argument,
	 * DialogInterface.BUTTON_POSITIVE or DialogInterface.BUTTON_NEGATIVE.
	 */
	public void showConfirmDialog(String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener listener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(positiveText, listener);
		builder.setNegativeButton(negativeText, listener);
		builder.create().show();
	}

	public void initData()
	{
	}

	public void onCreate(Bundle savedInstanceState)
	{
		Log.d("onCreate==========", getLocalClassName());
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
		{
			// Restored after the process was killed: restart from the splash screen
			Log.d("onCreate==========", "Activity被后台清理");
			Intent intent = new Intent(this, SplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
		else
		{
			// The fields below are set only on this branch, so on the restore branch they stay
			// null and onDestroy must check them before use.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			getWindow().getDecorView().setFitsSystemWindows(true);
			this.application = AppContext.getInstance();
			this.dependencies = this.application.getPreferences();
			this.activityTracker = ActivityManager2.getInstance();
			this.sessionManager = UserSession.getInstance();
			this.notifier = MessageNotifier.getInstance();
			// Paired with popActivity in onDestroy. A restored activity neither pushes nor
			// pops.
			ActivityManager2.getInstance().pushActivity(this);
			registerConnectionReceiver();
		}
	}

	/**
	 * Calls super first, then pops from ActivityManager2 only if activityTracker was set, which
	 * happens only on the fresh-create path that pushed.
	 */
	protected void onDestroy()
	{
		super.onDestroy();
		Log.d("onDestroy==========", getLocalClassName());
		if (this.activityTracker != null)
			ActivityManager2.getInstance().popActivity();
		if (this.offlineReceiver != null)
			unregisterReceiver(this.offlineReceiver);
		unregisterConnectionReceiver();
	}

	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(MegrezApplication.getInstance());
	}

	protected void onResume()
	{
		super.onResume();
		Log.d("onResume==========", getLocalClassName());
		// Runs on every resume, so returning from another activity makes this one current again.
		ActivityManager2.getInstance().setCurrentActivity(this);
		MobclickAgent.onResume(MegrezApplication.getInstance());
	}
}
