/*
 * Shows the study home page: a top panel with a progress ring, credit texts and professional info,
 * plus three course tabs (learning, not learned, learned). Each tab holds a list or an empty
 * placeholder. onCreateView builds everything once and requests the user's study info. When a tab
 * is selected, its courses are requested if its count is above zero, and otherwise its placeholder
 * is shown. Both replies go to responseHandler. Vertical drags on any list show or hide the top
 * panel.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseFragment;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.dictionary.StudyCourseStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseInfoEntity;
import net.ralrivel.project.megrez.entity.StudyCouseListEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.RoundProgressBar;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.tabindicator.OnIndicateChangeListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.ViewPagerIndicatorView;

public class StudyMainFragment extends BaseFragment
		implements View.OnTouchListener, OnIndicateChangeListener {

	StudyCourseInfoEntity courseInfo;
	StudyCouseListEntity courseList;
	ListView learningList;
	ListView learnedList;
	ListView notLearnList;

	private RelativeLayout topHalfLayout;
	private View rootView;

	private LinearLayout learningContentView;
	private RelativeLayout learningEmptyView;
	private LinearLayout notLearnContentView;
	private RelativeLayout notLearnEmptyView;
	private LinearLayout learnedContentView;
	private RelativeLayout learnedEmptyView;

	/**
	 * Turns true only after tab 0 has been handled in onIndicateChanged, and until then
	 * loadCourseList shows no loading dialog.
	 */
	private boolean learningLoaded = false;
	ViewPagerIndicatorView tabIndicator;
	/**
	 * Insertion order fixes the tab indexes as 0 learning, 1 not learned and 2 learned, which
	 * onTouch and onIndicateChanged both rely on.
	 */
	private Map<String, View> tabViews;
	private LinearLayout learningLayout;
	private LinearLayout learnedLayout;
	private LinearLayout notLearnLayout;

	RoundProgressBar progressBar;
	TextView statusText;
	TextView professionalInfoText;
	float scrollOffset;

	TextView totalCreditText;
	TextView acquiredCreditText;

	/**
	 * Used for the tab titles and for deciding in onIndicateChanged whether a tab is fetched or
	 * shows its placeholder.
	 */
	int learningCount;
	int notLearnCount;
	int learnedCount;

	/**
	 * Raw screen Y of the last down, up or cancel event.
	 */
	private int lastTouchY;


	private Toast toast;

	private Handler responseHandler = new StudyMainHandler(this);

	/**
	 * The tenant logo is added before the text only when the toast has a layout view, and
	 * otherwise the toast shows text alone.
	 */
	void showToast(String toastText) {
		toast = Toast.makeText(mainActivity, toastText, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);

		LinearLayout toastView = (LinearLayout) toast.getView();
		if (toastView != null) {
			ImageView imageView = new ImageView(mainActivity);
			imageView.setImageResource(TenantResources.getInstance().getDeskLogoRes());
			toastView.addView(imageView, 0);
		}
		toast.show();
	}

	/**
	 * Sends the username with the state value as "type". Example: on the first selection of tab 0
	 * with learningCount 3, no dialog appears, because learningLoaded is set only after this call.
	 */
	private void loadCourseList(int status) {
		final Map<String, String> params = new HashMap<String, String>();
		String username = UserSession.getInstance().getCurrentUser().getUsername();
		params.put("username", username);
		params.put("type", String.valueOf(status));
		if (learningLoaded) {
			LoadingDialog.showDefault(getActivity());
		}
		HttpRequestHelper.request(ApiMethods.STUDY_COURSE_LIST, AppConstants.apiVersion, params,
				responseHandler, 589893, StudyCouseListEntity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderShown(true);
		setHeaderVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
				View.GONE);
		setTitleText("课程学习");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container nothing is attached, so no view is built and no request is made.
		if (container == null) {
			return null;
		}
		// The cached root is returned on later calls, so the tabs and the info request are set up
		// once per fragment instance.
		if (rootView != null) {
			return rootView;
		}

		rootView = inflater.inflate(R.layout.activity_study_course, container, false);

		topHalfLayout = (RelativeLayout) rootView.findViewById(R.id.ll_top_half_parent);

		progressBar = (RoundProgressBar) rootView.findViewById(R.id.roundProgressBar);
		professionalInfoText = (TextView) rootView.findViewById(R.id.tv_professional_info);

		LayoutInflater littleInflater = LayoutInflater.from(mainActivity);

		tabIndicator = (ViewPagerIndicatorView) rootView.findViewById(R.id.study_class_viewPagerIndicatorView);

		// All three tabs inflate the same sub layout, so each lookup is scoped to its own copy.
		learningLayout = (LinearLayout) littleInflater.inflate(R.layout.study_sub_layout, null);
		learningContentView = (LinearLayout) learningLayout.findViewById(R.id.ll_parent);
		learningEmptyView = (RelativeLayout) learningLayout.findViewById(R.id.rv_no_date);

		learnedLayout = (LinearLayout) littleInflater.inflate(R.layout.study_sub_layout, null);
		learnedContentView = (LinearLayout) learnedLayout.findViewById(R.id.ll_parent);
		learnedEmptyView = (RelativeLayout) learnedLayout.findViewById(R.id.rv_no_date);

		notLearnLayout = (LinearLayout) littleInflater.inflate(R.layout.study_sub_layout, null);
		notLearnContentView = (LinearLayout) notLearnLayout.findViewById(R.id.ll_parent);
		notLearnEmptyView = (RelativeLayout) notLearnLayout.findViewById(R.id.rv_no_date);

		learningList = (ListView) learningLayout.findViewById(R.id.lv_sub_layout);
		learnedList = (ListView) learnedLayout.findViewById(R.id.lv_sub_layout);
		notLearnList = (ListView) notLearnLayout.findViewById(R.id.lv_sub_layout);

		tabViews = new LinkedHashMap<String, View>();
		// The titles are built from the counts at this moment and are not rebuilt in this class.
		tabViews.put("在学课程(" + learningCount + ")", learningLayout);
		tabViews.put("未学课程(" + notLearnCount + ")", notLearnLayout);
		tabViews.put("已学课程(" + learnedCount + ")", learnedLayout);

		tabIndicator.setupLayout(tabViews);
		tabIndicator.setIndicateChangeListener(this);


		// One listener serves all three lists, and onTouch chooses the list by tab index rather
		// than by the view it receives.
		learningList.setOnTouchListener(this);
		learnedList.setOnTouchListener(this);
		notLearnList.setOnTouchListener(this);
		acquiredCreditText = (TextView) rootView.findViewById(R.id.AccquiredCredit);
		totalCreditText = (TextView) rootView.findViewById(R.id.GraduationTotalCredit);

		String username = UserSession.getInstance().getCurrentUser().getUsername();
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", username);

		LoadingDialog.showDefault(mainActivity);

		HttpRequestHelper.request(ApiMethods.STUDY_COURSE_INFO, AppConstants.apiVersion, params,
				responseHandler, 589892,
				StudyCourseInfoEntity.class);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only down, up and cancel are handled, so the direction is measured over the
				// whole gesture.
				lastTouchY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				int curTouchY = (int) event.getRawY();
				// Example: down at 300 and up at 420 give dy 120, which shows the panel only if
				// the current list's first item is visible. Up at 180 gives -120, which hides it.
				// A dy of 0 changes nothing.
				int dy = curTouchY - lastTouchY;
				int indexId = tabIndicator.getCurrentIndex();
				if (dy > 0) {
					if ((indexId == 0 && learningList != null && learningList.getFirstVisiblePosition() == 0)
							|| (indexId == 1 && notLearnList != null && notLearnList.getFirstVisiblePosition() == 0)
							|| (indexId == 2 && learnedList != null && learnedList.getFirstVisiblePosition() == 0)) {
						topHalfLayout.setVisibility(View.VISIBLE);
					}
				}
				if (dy < 0) {
					topHalfLayout.setVisibility(View.GONE);
				}
				lastTouchY = curTouchY;
				break;
			}
		}
		// Returning false lets the ListView still scroll and take clicks.
		return false;
	}

	@Override
	public void onIndicateChanged(int indexId) {
		// A count of zero skips the request and swaps the list area for the empty placeholder.
		if (indexId == 0) {
			if(this.learningCount > 0) {
				loadCourseList(StudyCourseStateEnum.Learning.getValue());
			} else {
				learningContentView.setVisibility(View.GONE);
				learningEmptyView.setVisibility(View.VISIBLE);
			}
			learningLoaded = true;
		} else if (indexId == 1) {
			if(this.notLearnCount > 0) {
				loadCourseList(StudyCourseStateEnum.NotLearn.getValue());
			} else {
				notLearnContentView.setVisibility(View.GONE);
				notLearnEmptyView.setVisibility(View.VISIBLE);
			}
		} else {
			if(this.learnedCount > 0) {
				loadCourseList(StudyCourseStateEnum.Learned.getValue());
			} else {
				learnedContentView.setVisibility(View.GONE);
				learnedEmptyView.setVisibility(View.VISIBLE);
			}
		}
	}
}
