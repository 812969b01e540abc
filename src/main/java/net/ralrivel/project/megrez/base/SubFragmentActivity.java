/*
 * Wraps each screen in a fixed frame. onCreate builds rootLayout, a header from common_header, a
 * one-line noticeTip, a no-network view and contentContainer. The setContentView overloads put the
 * caller's view into contentContainer, then arrangeViews places the parts by headerHidden and
 * headerTransparent, and updateNetworkView picks content or no-network view. The flags must be set
 * before setContentView, which the setContentWithOptions and setFixedContentView wrappers do. A
 * NoticeReceiver registered in onCreate fills noticeTip.
 */
package net.ralrivel.project.megrez.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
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
	/**
	 * These flags are read only by arrangeViews and updateNetworkView during setContentView;
	 * changing them later has no effect until the next setContentView.
	 */
	protected boolean headerTransparent = false;
	protected boolean headerHidden = false;
	protected boolean showNoNetworkOnFail = false;
	private BroadcastReceiver messageReceiver;
	TextView noticeTip;
	/**
	 * Created with the instance; NoticeHideTask posts message 0 to it from its timer thread.
	 */
	final Handler handler = new UiHandler(this);

	/**
	 * Listens for the RECEIVE_MESSAGE action with the default category; registered without a
	 * scheduler, the receiver runs on the main thread, so it can update noticeTip directly.
	 */
	private void registerMessageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter
				.addAction("net.ralrivel.project.intent.action.RECEIVE_MESSAGE");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		this.messageReceiver = new NoticeReceiver(this);
		registerReceiver(this.messageReceiver, filter);
	}

	/**
	 * Places the parts in rootLayout. Each call adds the views again, so setContentView should be
	 * called only once.
	 */
	private void arrangeViews() {
		// contentParams is shared by contentContainer and noNetworkLayout, so both get the same
		// BELOW rule and occupy the same place; the visibility set by updateNetworkView decides
		// which shows.
		RelativeLayout.LayoutParams noticeTipParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ActivityUtils.dpToPx(this, 50.0F));

		// Header hidden: headerLayout is never added, so the notice tip sits at the top and the
		// content fills the space below it.
		if (this.headerHidden) {
			rootLayout.addView(noticeTip, noticeTipParams);
			contentParams.addRule(RelativeLayout.BELOW, noticeTip.getId());
			rootLayout.addView(contentContainer, contentParams);
			rootLayout.addView(noNetworkLayout, contentParams);
			return;
		}

		// Transparent header: the content starts right under the notice tip, and the header is
		// added last so it draws over the top of the content with a clear background.
		if (headerTransparent) {
			rootLayout.addView(noticeTip, noticeTipParams);
			contentParams.addRule(RelativeLayout.BELOW, noticeTip.getId());
			rootLayout.addView(contentContainer, contentParams);
			rootLayout.addView(noNetworkLayout, contentParams);
			headerLayout.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rootLayout.addView(headerLayout, headerParams);
			return;
		}

		// Normal layout, top to bottom: header, notice tip, then content; contentContainer is
		// added after noNetworkLayout, so it is drawn over it where both are visible.
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		headerLayout.setBackgroundColor(getResources().getColor(
				R.color.common_header_color));
		rootLayout.addView(headerLayout, headerParams);
		noticeTipParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
		rootLayout.addView(noticeTip, noticeTipParams);
		contentParams.addRule(RelativeLayout.BELOW, noticeTip.getId());
		rootLayout.addView(noNetworkLayout, contentParams);
		rootLayout.addView(contentContainer, contentParams);
	}

	/**
	 * The no-network view replaces the content only when showNoNetworkOnFail is set. Otherwise the
	 * content stays visible and only a toast is shown.
	 */
	private void updateNetworkView() {
		if (!ConnectivityChecker.isNetworkAvailable(this)) {
			Toast.makeText(MegrezApplication.getInstance(),
					getString(R.string.no_network), Toast.LENGTH_LONG).show();
			if (showNoNetworkOnFail) {
				noNetworkLayout.setVisibility(View.VISIBLE);
				contentContainer.setVisibility(View.GONE);
				return;
			}
		}

		// Reached when online, or when offline without showNoNetworkOnFail; a retry that finds the
		// network restored swaps the views back.
		noNetworkLayout.setVisibility(View.GONE);
		contentContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the back button, the left parent view and the right text button get this activity as
	 * click listener; onClick acts only on the back button's id among them.
	 */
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

	/**
	 * The whole no-network view is clickable; onClick treats the common_no_network_LinearLayout id
	 * as a retry.
	 */
	private void initNoNetworkView() {
		noNetworkLayout = ((LinearLayout) getLayoutInflater().inflate(
				R.layout.common_no_network, null));
		noNetworkLayout.setOnClickListener(this);
	}

	/**
	 * Returns the FileTypeEnum value for the text after the last dot, or 0 after a toast. For
	 * example, "clip.mp4" yields "mp4"; "readme" has no dot, so lastIndexOf gives -1 and the whole
	 * name is looked up; "clip." yields an empty extension and the blank-extension toast.
	 */
	protected int getFileTypeCode(String fileName) {
		int typeCode = 0;

		if (StringUtils2.isBlank(fileName)) {
			Toast.makeText(getApplicationContext(), "不合法的文件",
					Toast.LENGTH_SHORT).show();
		} else {
			String extName = fileName.substring(
					fileName.lastIndexOf(".") + 1, fileName.length());

			if (StringUtils2.isBlank(extName)) {
				Toast.makeText(getApplicationContext(), "不合法的文件",
						Toast.LENGTH_SHORT).show();
			} else {
				FileTypeEnum ft = FileTypeEnum.fromLabel(extName);

				if (ft == null) {
					Toast.makeText(getApplicationContext(), "不合法的文件类型",
							Toast.LENGTH_SHORT).show();
				} else {
					typeCode = ft.getValue();
				}
			}
		}
		return typeCode;
	}

	public void setTitleRes(int resId) {
		titleText.setText(getResources().getString(resId));
	}

	/**
	 * Each argument is a View visibility constant such as View.VISIBLE or View.GONE; the back
	 * arrow and the base_back_txt label share backVisibility, so they always appear together.
	 */
	public void setHeaderVisibility(int leftParentVisibility, int backVisibility,
			int leftButtonVisibility, int titleVisibility, int rightImageVisibility, int rightButtonVisibility) {
		headerLeftParent.setVisibility(leftParentVisibility);
		backButton.setVisibility(backVisibility);
		headerLayout.findViewById(R.id.base_back_txt).setVisibility(backVisibility);
		headerLeftButton.setVisibility(leftButtonVisibility);
		titleText.setVisibility(titleVisibility);
		rightImageButton.setVisibility(rightImageVisibility);
		rightButton.setVisibility(rightButtonVisibility);
	}

	public void setHeaderVisibilityWithDivider(int leftParentVisibility, int backVisibility,
			int leftButtonVisibility, int titleVisibility, int rightImageVisibility, int rightButtonVisibility,
			int dividerVisibility) {
		headerLeftParent.setVisibility(leftParentVisibility);
		backButton.setVisibility(backVisibility);
		headerLayout.findViewById(R.id.base_back_txt).setVisibility(backVisibility);
		headerLeftButton.setVisibility(leftButtonVisibility);
		titleText.setVisibility(titleVisibility);
		rightImageButton.setVisibility(rightImageVisibility);
		rightButton.setVisibility(rightButtonVisibility);
		dividerLine.setVisibility(dividerVisibility);
	}

	/**
	 * The flags are stored before setContentView because arrangeViews and updateNetworkView read
	 * them during that call; headerHidden keeps whatever value it had.
	 */
	public void setContentWithOptions(int layoutResId,
			boolean headerTransparent, boolean showNoNetworkOnFail) {
		this.headerTransparent = headerTransparent;
		this.showNoNetworkOnFail = showNoNetworkOnFail;

		setContentView(layoutResId);
	}

	public void setContentWithOptions(
			View view, boolean headerTransparent,
			boolean showNoNetworkOnFail) {
		this.headerTransparent = headerTransparent;
		this.showNoNetworkOnFail = showNoNetworkOnFail;

		setContentView(view);
	}

	public void setTitleText(CharSequence title) {
		titleText.setText(title);
	}

	/**
	 * headerTransparent is forced false so arrangeViews takes either the hidden-header branch or
	 * the normal one; showNoNetworkOnFail keeps its current value.
	 */
	public void setFixedContentView(boolean headerHidden,
			int layoutResId) {
		this.headerTransparent = false;
		this.headerHidden = headerHidden;

		setContentView(layoutResId);
	}

	public void setFixedContentView(boolean headerHidden,
			View view) {
		this.headerTransparent = false;
		this.headerHidden = headerHidden;

		setContentView(view);
	}

	public void setHeaderLayoutVisibility(int visibility) {
		headerLayout.setVisibility(visibility);
	}

	/**
	 * The string argument is not used. noDataLayout is added to rootLayout only if it has no
	 * parent yet.
	 */
	public void showNoDataView(String message) {
		this.contentContainer.setVisibility(View.GONE);
		// noDataLayout is shared with showNoFriendDataView, so whichever of the two inflates it
		// first decides which layout both show later.
		if (this.noDataLayout == null)
			noDataLayout = ((RelativeLayout) View.inflate(this,
					R.layout.layout_no_data, null));

		RelativeLayout.LayoutParams noDataParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		noDataParams.addRule(RelativeLayout.BELOW, this.noticeTip.getId());
		// The parent check keeps repeat calls from adding the same view twice, which
		// ViewGroup.addView would reject.
		if (noDataLayout.getParent() == null)
			rootLayout.addView(noDataLayout, noDataParams);
	}

	// Called when the user taps the no-network view to retry
	protected void reloadData() {
	}

	/**
	 * Same steps as showNoDataView, but it inflates new_friend_no_data when noDataLayout is still
	 * null; the message argument is not read here either.
	 */
	public void showNoFriendDataView(String message) {
		this.contentContainer.setVisibility(View.GONE);
		if (this.noDataLayout == null)
			noDataLayout = ((RelativeLayout) View.inflate(this,
					R.layout.new_friend_no_data, null));

		RelativeLayout.LayoutParams noDataParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		noDataParams.addRule(RelativeLayout.BELOW, this.noticeTip.getId());
		if (noDataLayout.getParent() == null)
			rootLayout.addView(noDataLayout, noDataParams);
	}

	public Button getRightButton() {
		return rightButton;
	}

	public ImageButton getRightImageButton() {
		return rightImageButton;
	}

	/**
	 * The search row opens SearchActivity and the back button finishes. The no-network view's id
	 * falls out of the switch to recheck the network and call reloadData. Any other id returns
	 * without doing anything.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			return;
		case R.id.my_friend_search_rel:
			Intent intent = new Intent(this, SearchActivity.class);
			startActivity(intent);
			return;
		case R.id.base_back_btn:
			finish();
			return;
		case R.id.common_no_network_LinearLayout:
		}
		updateNetworkView();
		reloadData();
	}

	/**
	 * Runs even when BaseActivity's restore path has already called finish. super.setContentView
	 * bypasses this class's overrides to make rootLayout the window content. Subclasses must call
	 * setContentView only after super.onCreate, since contentContainer is created here.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = ((RelativeLayout) this.getLayoutInflater().inflate(R.layout.activity_subfragment, null));

		FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		super.setContentView(rootLayout, rootParams);

		initHeader();
		initNoNetworkView();
		contentContainer = new FrameLayout(this);
		contentContainer.setId(R.id.content_parent);

		// The id lets arrangeViews and the no-data views anchor below the tip with
		// RelativeLayout.BELOW; the tip starts hidden until NoticeReceiver shows it.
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
		noticeTip.setGravity(Gravity.CENTER);
		noticeTip.setVisibility(View.GONE);

		registerMessageReceiver();
	}

	protected void onDestroy() {
		super.onDestroy();
		if (this.messageReceiver != null)
			unregisterReceiver(this.messageReceiver);
	}

	/**
	 * Only the first back press finishes the activity. Every other key returns false without
	 * reaching super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			return true;
		}
		return false;
	}

	public void setContentView(int layoutResId) {
		this.contentContainer.removeAllViews();
		getLayoutInflater().inflate(layoutResId, this.contentContainer);
		arrangeViews();
		updateNetworkView();
	}

	public void setContentView(View view) {
		this.contentContainer.removeAllViews();
		this.contentContainer.addView(view);
		arrangeViews();
		updateNetworkView();
	}

	public void setContentView(View view,
			ViewGroup.LayoutParams params) {
		this.contentContainer.removeAllViews();
		this.contentContainer.addView(view, params);
		arrangeViews();
		updateNetworkView();
	}
}
