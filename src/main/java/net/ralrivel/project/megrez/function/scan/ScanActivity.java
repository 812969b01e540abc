/*
 * Hosts the QR capture fragment and receives its decode results. onCreate places a CaptureFragment
 * into fl_my_container with ScanResultCallback as its analyze callback. A failed decode shows a
 * centered toast. A decoded string is stored in uuid and sent to the server, and ScanHandler
 * handles the reply by opening ConfirmLoginActivity with that uuid.
 */
package net.ralrivel.project.megrez.function.scan;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.uuzuche.lib_zxing.activity.CaptureFragment;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;

/**
 * 本类描述：扫描二维码
 */
public class ScanActivity extends SubFragmentActivity {

	private CaptureFragment captureFragment;
	/**
	 * Written by ScanResultCallback and read by ScanHandler when it starts the confirm screen.
	 */
	String uuid;
	/**
	 * 二维码解析回调函数
	 */

	com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback scanListener = new ScanResultCallback(this);

	Handler scanHandler = new ScanHandler(this);

	final void showScanFailedToast() {
		Toast toast = Toast.makeText(getApplicationContext(), "看不清你是谁\n请再扫一扫", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout mLinearLayout = (LinearLayout) toast.getView();
		if (mLinearLayout != null) {
			ImageView mImageView = new ImageView(getApplicationContext());
			mImageView.setImageResource(R.mipmap.error_tip);
			// Index 0 puts the error image above the toast's text.
			mLinearLayout.addView(mImageView, 0);
		}
		toast.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("二维码/条码");
		setHeaderVisibility(View.GONE,View.VISIBLE, View.GONE,View.VISIBLE, View.GONE,View.GONE);
		setContentView(R.layout.activity_scan);
		this.captureFragment = new CaptureFragment();
		com.uuzuche.lib_zxing.activity.CodeUtils.setFragmentArgs(this.captureFragment, R.layout.fragment_capture);
		this.captureFragment.setAnalyzeCallback(this.scanListener);
		// The container exists only after setContentView, so this transaction must come after it.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, this.captureFragment).commit();
	}
}
