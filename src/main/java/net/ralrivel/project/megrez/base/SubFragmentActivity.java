package net.ralrivel.project.megrez.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.function.common.SearchActivity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.ActivityUtils;
import net.ralrivel.project.megrezlib.util.ConnectivityChecker;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * Activity with a common header, a notice bar, a no-network view and a content frame. Subclasses
 * give their layout through setContentView, which fills the content frame, not the window.
 */
public class SubFragmentActivity extends BaseActivity implements View.OnClickListener {
	protected ImageButton backButton;
	protected Button headerLeftButton;
	protected RelativeLayout headerLeftParent;
	protected View dividerLine;
	protected ImageView headerAvatar;
	public TextView titleText;
	public ImageButton rightImageButton;
	public Button rightButton;
	private RelativeLayout rootLayout;
	private RelativeLayout headerLayout;
	private FrameLayout contentContainer;
	private LinearLayout noNetworkLayout;
	private RelativeLayout noDataLayout;
	protected boolean headerTransparent = false;
	protected boolean headerHidden = false;
	protected boolean showNoNetworkOnFail = false;
	private BroadcastReceiver messageReceiver;
	TextView noticeTip;
	/**
	 * Hides the notice bar 5 seconds after NoticeReceiver shows it. NoticeHideTask posts to it
	 * from a Timer thread.
	 */
	final Handler handler = new UiHandler(this);

	private void registerMessageReceiver() {
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter
				.addAction("net.ralrivel.project.intent.action.RECEIVE_MESSAGE");
		localIntentFilter.addCategory("android.intent.category.DEFAULT");
		this.messageReceiver = new NoticeReceiver(this);
		registerReceiver(this.messageReceiver, localIntentFilter);
	}

	/**
	 * Places the parts in rootLayout. Rule 3 is BELOW and rule 10 is ALIGN_PARENT_TOP. Each call
	 * adds the views again, so setContentView should be called only once.
	 */
	private void arrangeViews() {
		RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(
				-1, -2);
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
				-1, -1);
		RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(
				-1, ActivityUtils.dpToPx(this, 50.0F));

		// With the header hidden, the header is never added: the notice bar sits at the top and
		// the content goes below it.
		if (this.headerHidden) {
			rootLayout.addView(noticeTip, localLayoutParams1);
			localLayoutParams2.addRule(3, noticeTip.getId());
			rootLayout.addView(contentContainer, localLayoutParams2);
			rootLayout.addView(noNetworkLayout, localLayoutParams2);
			return;
		}

		// A transparent header is added last, so it draws on top of the content instead of pushing
		// it down.
		if (headerTransparent) {
			rootLayout.addView(noticeTip, localLayoutParams1);
			localLayoutParams2.addRule(3, noticeTip.getId());
			rootLayout.addView(contentContainer, localLayoutParams2);
			rootLayout.addView(noNetworkLayout, localLayoutParams2);
			headerLayout.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			localLayoutParams3.addRule(10);
			rootLayout.addView(headerLayout, localLayoutParams3);
			return;
		}

		// The default stack is header, then notice bar, then the no-network view and the content,
		// which share the same place below.
		localLayoutParams3.addRule(10);
		headerLayout.setBackgroundColor(getResources().getColor(
				R.color.common_header_color));
		rootLayout.addView(headerLayout, localLayoutParams3);
		localLayoutParams1.addRule(3, headerLayout.getId());
		rootLayout.addView(noticeTip, localLayoutParams1);
		localLayoutParams2.addRule(3, noticeTip.getId());
		rootLayout.addView(noNetworkLayout, localLayoutParams2);
		rootLayout.addView(contentContainer, localLayoutParams2);
	}

	/**
	 * The no-network view replaces the content only when showNoNetworkOnFail is set. Otherwise the
	 * content stays visible and only a toast is shown. 0 is VISIBLE and 8 is GONE.
	 */
	private void updateNetworkView() {
		if (!ConnectivityChecker.isNetworkAvailable(this)) {
			Toast.makeText(MegrezApplication.getInstance(),
					getString(R.string.no_network), 1).show();
			if (showNoNetworkOnFail) {
				noNetworkLayout.setVisibility(0);
				contentContainer.setVisibility(8);
				return;
			}
		}

		noNetworkLayout.setVisibility(8);
		contentContainer.setVisibility(0);
	}

	private void initHeader() {
		headerLayout = ((RelativeLayout) getLayoutInflater().inflate(
				R.layout.common_header, null));
		headerLeftParent = (RelativeLayout) headerLayout
				.findViewById(R.id.base_header_left_view_parent);
		headerLeftParent.setOnClickListener(this);
		headerAvatar = ((ImageView) headerLayout
				.findViewById(R.id.base_header_left_avatar_view));
		backButton = ((ImageButton) headerLayout
				.findViewById(R.id.base_back_btn));
		backButton.setOnClickListener(this);
		headerLeftButton = ((Button) headerLayout
				.findViewById(R.id.base_header_left_btn));
		rightImageButton = ((ImageButton) headerLayout
				.findViewById(R.id.base_header_right_image_btn));
		rightButton = ((Button) headerLayout
				.findViewById(R.id.base_header_right_btn));
		rightButton.setOnClickListener(this);
		titleText = ((TextView) headerLayout
				.findViewById(R.id.base_header_title));
		dividerLine = headerLayout.findViewById(R.id.base_header_divide_line);
	}

	private void initNoNetworkView() {
		noNetworkLayout = ((LinearLayout) getLayoutInflater().inflate(
				R.layout.common_no_network, null));
		noNetworkLayout.setOnClickListener(this);
	}

	/**
	 * Maps a file name's extension to its FileTypeEnum value. It shows a toast and returns 0 when
	 * the name or extension is blank or the type is unknown. A name with no dot uses the whole
	 * name as the extension.
	 */
	protected int getFileTypeCode(String paramString) {
		int i = 0;

		if (StringUtils2.isBlank(paramString)) {
			Toast.makeText(getApplicationContext(), "不合法的文件",
					Toast.LENGTH_SHORT).show();
		} else {
			String extName = paramString.substring(
					paramString.lastIndexOf(".") + 1, paramString.length());

			if (StringUtils2.isBlank(extName)) {
				Toast.makeText(getApplicationContext(), "不合法的文件",
						Toast.LENGTH_SHORT).show();
			} else {
				FileTypeEnum ft = FileTypeEnum.fromLabel(extName);

				if (ft == null) {
					Toast.makeText(getApplicationContext(), "不合法的文件类型",
							Toast.LENGTH_SHORT).show();
				} else {
					i = ft.getValue();
				}
			}
		}
		return i;
	}

	public void setTitleRes(int paramInt) {
		titleText.setText(getResources().getString(paramInt));
	}

	/**
	 * Arguments are View visibility values, in order: left parent, back, left button, title, right
	 * image, right button.
	 */
	public void setHeaderVisibility(int paramInt1, int paramInt2,
			int paramInt3, int paramInt4, int paramInt5, int paramInt6) {
		headerLeftParent.setVisibility(paramInt1);
		backButton.setVisibility(paramInt2);
		headerLayout.findViewById(R.id.base_back_txt).setVisibility(paramInt2);
		headerLeftButton.setVisibility(paramInt3);
		titleText.setVisibility(paramInt4);
		rightImageButton.setVisibility(paramInt5);
		rightButton.setVisibility(paramInt6);
	}

	public void setHeaderVisibilityWithDivider(int paramInt1, int paramInt2,
			int paramInt3, int paramInt4, int paramInt5, int paramInt6,
			int paramInt7) {
		headerLeftParent.setVisibility(paramInt1);
		backButton.setVisibility(paramInt2);
		headerLayout.findViewById(R.id.base_back_txt).setVisibility(paramInt2);
		headerLeftButton.setVisibility(paramInt3);
		titleText.setVisibility(paramInt4);
		rightImageButton.setVisibility(paramInt5);
		rightButton.setVisibility(paramInt6);
		dividerLine.setVisibility(paramInt7);
	}

	/**
	 * The flags must be set before setContentView, because arrangeViews reads them.
	 */
	public void setContentWithOptions(int paramInt,
			boolean paramBoolean1, boolean paramBoolean2) {
		headerTransparent = paramBoolean1;
		showNoNetworkOnFail = paramBoolean2;

		setContentView(paramInt);
	}

	public void setContentWithOptions(
			View paramView, boolean paramBoolean1,
			boolean paramBoolean2) {
		headerTransparent = paramBoolean1;
		showNoNetworkOnFail = paramBoolean2;

		setContentView(paramView);
	}

	public void setTitleText(CharSequence paramCharSequence) {
		titleText.setText(paramCharSequence);
	}

	/**
	 * Always turns the transparent header off. The flag decides whether the header is hidden.
	 */
	public void setFixedContentView(boolean paramBoolean,
			int paramInt) {
		this.headerTransparent = false;
		this.headerHidden = paramBoolean;

		setContentView(paramInt);
	}

	public void setFixedContentView(boolean paramBoolean,
			View paramView) {
		this.headerTransparent = false;
		this.headerHidden = paramBoolean;

		setContentView(paramView);
	}

	public void setHeaderLayoutVisibility(int paramInt) {
		headerLayout.setVisibility(paramInt);
	}

	/**
	 * The string argument is not used. noDataLayout is added to rootLayout only if it has no
	 * parent yet.
	 */
	public void showNoDataView(String paramString) {
		this.contentContainer.setVisibility(8);
		if (this.noDataLayout == null)
			noDataLayout = ((RelativeLayout) View.inflate(this,
					R.layout.layout_no_data, null));

		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
				-1, -1);
		localLayoutParams.addRule(3, this.noticeTip.getId());
		if (noDataLayout.getParent() == null)
			rootLayout.addView(noDataLayout, localLayoutParams);
	}

	// Called when the user taps the no-network view to retry
	protected void reloadData() {
	}

	/**
	 * noDataLayout is shared with showNoDataView. Whichever method runs first decides which layout
	 * is inflated.
	 */
	public void showNoFriendDataView(String paramString) {
		this.contentContainer.setVisibility(8);
		if (this.noDataLayout == null)
			noDataLayout = ((RelativeLayout) View.inflate(this,
					R.layout.new_friend_no_data, null));

		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
				-1, -1);
		localLayoutParams.addRule(3, this.noticeTip.getId());
		if (noDataLayout.getParent() == null)
			rootLayout.addView(noDataLayout, localLayoutParams);
	}

	public Button getRightButton() {
		return rightButton;
	}

	public ImageButton getRightImageButton() {
		return rightImageButton;
	}

	/**
	 * A tap on the no-network view falls through past the switch, checks the network again and
	 * calls reloadData. The other handled ids return early.
	 */
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			return;
		case R.id.my_friend_search_rel:
			Intent localIntent = new Intent(this, SearchActivity.class);
			startActivity(localIntent);
			return;
		case R.id.base_back_btn:
			finish();
			return;
		case R.id.common_no_network_LinearLayout:
		}
		updateNetworkView();
		reloadData();
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// The root layout is installed through super, because this class's own setContentView only
		// fills the content frame.
		rootLayout = ((RelativeLayout) this.getLayoutInflater().inflate(R.layout.activity_subfragment, null));

		FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -1);
		super.setContentView(rootLayout, localLayoutParams);

		initHeader();
		initNoNetworkView();
		// The content frame and notice bar are created here, so any subclass setContentView must
		// come after super.onCreate.
		contentContainer = new FrameLayout(this);
		contentContainer.setId(R.id.content_parent);

		noticeTip = new TextView(this);
		noticeTip.setId(R.id.notice_tip_txt);
		noticeTip.setPadding(ActivityUtils.dpToPx(this, 5.0F),
				ActivityUtils.dpToPx(this, 5.0F),
				ActivityUtils.dpToPx(this, 5.0F),
				ActivityUtils.dpToPx(this, 5.0F));
		noticeTip.setBackgroundColor(getResources().getColor(
				R.color.notice_release_tip_bg_color));
		noticeTip.setTextColor(getResources().getColor(R.color.white));
		noticeTip.setTextSize(16.0F);
		noticeTip.setSingleLine(true);
		noticeTip.setGravity(17);
		noticeTip.setVisibility(8);

		registerMessageReceiver();
	}

	protected void onDestroy() {
		super.onDestroy();
		if (this.messageReceiver != null)
			unregisterReceiver(this.messageReceiver);
	}

	/**
	 * 4 is KEYCODE_BACK. Only the first back press finishes the activity. Every other key returns
	 * false without reaching super.
	 */
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		if ((paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
			finish();
			return true;
		}
		return false;
	}

	/**
	 * Replaces the content, then places the views and shows or hides the no-network view.
	 */
	public void setContentView(int paramInt) {
		this.contentContainer.removeAllViews();
		getLayoutInflater().inflate(paramInt, this.contentContainer);
		arrangeViews();
		updateNetworkView();
	}

	public void setContentView(View paramView) {
		this.contentContainer.removeAllViews();
		this.contentContainer.addView(paramView);
		arrangeViews();
		updateNetworkView();
	}

	public void setContentView(View paramView,
			ViewGroup.LayoutParams paramLayoutParams) {
		this.contentContainer.removeAllViews();
		this.contentContainer.addView(paramView, paramLayoutParams);
		arrangeViews();
		updateNetworkView();
	}
}
