/*
 * Offers the same video-picking screen as StudyCourseDownLoadActivity, but gathers resource ids
 * and asks the server for their download addresses. onCreate loads the course detail for the
 * intent's course version and the current user, and the reply goes to responseHandler. When the
 * download button is pressed, onClick merges the ids held by both adapters and checks the
 * selection and the connectivity. startDownload then sends the ids in one request whose reply goes
 * to the same handler. The lookup and file-name helpers read the same adapter state.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.StudyCourseInfoDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.study.adapter.DownloadAdapter;
import net.ralrivel.project.megrez.function.study.adapter.VideoDownloadAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.ConnectivityChecker;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.JsonUtils;
import net.ralrivel.project.megrezlib.util.SdCardUtils;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

public class StudyCourseDownLoadActivity2 extends SubFragmentActivity
		implements View.OnClickListener {

	private TextView availableSpaceText;
	private TextView headerTitleText;

	String courseVersionId;
	String courseName;
	RecyclerView courseLevelView;
	ExpandableListView downloadExpandList;
	/**
	 * Both adapters are read only behind null checks here, so they may be unset when a click
	 * arrives.
	 */
	VideoDownloadAdapter videoAdapter;
	DownloadAdapter selectionAdapter;
	StudyCourseInfoDetailEntity courseInfo;

	private ImageView downloadButton;
	private ImageView backButton4;

	private Toast toast;

	private Handler responseHandler = new CourseDownload2Handler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = getLayoutInflater().inflate(R.layout.activity_study_download, null);
		setFixedContentView(true, view);

		availableSpaceText = (TextView) findViewById(R.id.available_space_txt);
		headerTitleText = (TextView) findViewById(R.id.base_header_title);
		downloadButton = (ImageView) findViewById(R.id.course_download);
		downloadButton.setOnClickListener(this);
		backButton4 = (ImageView) findViewById(R.id.header_left_return);
		backButton4.setOnClickListener(this);
		courseLevelView = (RecyclerView) findViewById(R.id.course_level_RecyclerView);
		MeasuredLinearLayoutManager layoutManager = new MeasuredLinearLayoutManager(this);
		courseLevelView.setLayoutManager(layoutManager);
		downloadExpandList = (ExpandableListView) findViewById(R.id.download_expendlist);
		String freeSpaceText = FileUtils.formatFileSize(SdCardUtils.getFreeSize());
		// Free space is read once, so the label does not update while the screen is open.
		availableSpaceText.setText("可用空间" + freeSpaceText);

		Intent intent = getIntent();
		courseVersionId = intent.getStringExtra("courseVersionId");
		courseName = intent.getStringExtra("courseName");
		headerTitleText.setText(courseName);

		// Requires a logged-in user, because getCurrentUser() is used without a null check.
		String userId = UserSession.getInstance().getCurrentUser().getUserId();

		Map<String, String> params = new HashMap<String, String>();
		params.put("courseVersionId", courseVersionId);
		params.put("userId", userId);

		// This dialog is never dismissed in this class.
		LoadingDialog.showDefault(this);

		HttpRequestHelper.request(ApiMethods.STUDY_COURSE_DETAIL, AppConstants.apiVersion, params,
				responseHandler, 589908,
				StudyCourseInfoDetailEntity.class);
	}

	/**
	 * The ids are serialised into one JSON string under "resourceIds", and StringMapTypeToken is
	 * passed where the detail request passes an entity class. The toast and finish() run as soon
	 * as the request is issued, without waiting for its reply.
	 */
	void startDownload(List<String> resourceIds) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("resourceIds", JsonUtils.toJson(resourceIds));
		HttpRequestHelper.request(ApiMethods.STUDY_RESOURCE_DOWNLOAD_URLS, AppConstants.apiVersion, params,
				responseHandler, 589896,
				new StringMapTypeToken(this));
		showToast("下载开始，可在[缓存管理]中进行管理");
		finish();
	}

	/**
	 * A match in the video adapter's checked map overrides one from the selection adapter, and
	 * null comes back when neither holds the id.
	 */
	final StudyCourseVideoListEntity findVideoEntity(String videoId) {
		StudyCourseVideoListEntity entity = null;
		if (selectionAdapter != null) {
			Map<String, StudyCourseVideoListEntity> selectedVideos = selectionAdapter.getSelectedVideos();
			if (selectedVideos.containsKey(videoId)) {
				entity = selectedVideos.get(videoId);
			}
		}

		if (videoAdapter != null) {
			Map<String, StudyCourseVideoListEntity> checkedVideoMap = videoAdapter.getCheckedVideoMap();
			if (checkedVideoMap.containsKey(videoId)) {
				entity = checkedVideoMap.get(videoId);
			}
		}
		return entity;
	}

	/**
	 * Keeps the text after the last '/', so "x/y.mp4" gives "y.mp4". With no '/', the whole string
	 * is returned.
	 */
	final String getFileName(String videoSource) {
		return videoSource.substring(videoSource.lastIndexOf("/") + 1);
	}

	/**
	 * Requires a '.' after the last '/', or substring throws. "x/y.mp4" gives "y".
	 */
	final String getFileNameWithoutExtension(String videoSource) {
		return videoSource.substring(videoSource.lastIndexOf("/") + 1,
				videoSource.lastIndexOf("."));
	}

	/**
	 * The adapter results are not null-checked, so each assigned adapter must return a non-null
	 * collection or addAll throws. Selection ids come first, duplicates are kept, and the result
	 * is never null.
	 */
	private List<String> collectSelectedResourceIds() {
		List<String> resourceIds = new ArrayList<String>();
		if (selectionAdapter != null) {
			resourceIds.addAll(selectionAdapter.getSelectedResourceIds());
		}

		if (videoAdapter != null) {
			resourceIds.addAll(videoAdapter.getCheckedResourceIds());
		}

		return resourceIds;
	}

	private void showToast(String toastText) {
		toast = Toast.makeText(MegrezApplication.getInstance(), toastText, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);

		// The icon is added only when the toast has a layout. Otherwise the text shows alone.
		LinearLayout toastView = (LinearLayout) toast.getView();
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.mipmap.manage_download);
		if (toastView != null) {
			toastView.addView(imageView, 0);
		}
		toast.show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == downloadButton.getId()) {
			List<String> resourceIds = collectSelectedResourceIds();
			if (resourceIds == null || resourceIds.isEmpty()) {
				Toast.makeText(MegrezApplication.getInstance(), "请选择要下载的视频！",
						Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (!ConnectivityChecker.isNetworkAvailable(this)) {
				Toast.makeText(MegrezApplication.getInstance(), "你处在非网络环境，请检查网络连接后重试！", Toast.LENGTH_SHORT).show();
				return;
			}

			// A mobile connection without Wi-Fi needs confirmation, and any other connected
			// network starts at once.
			if (!ConnectivityChecker.isWifiConnected(this)
					&& ConnectivityChecker.isMobileConnected(this)) {
				ActionDialog dialog = new ActionDialog(StudyCourseDownLoadActivity2.this,
						getString(R.string.study_download_tip), "暂不缓存", "继续缓存");
				dialog.setCancelColor(R.color.gray);
				dialog.setConfirmColor(R.color.royalblue);
				dialog.showWithTitle(new DismissClickListener2(this, dialog)
						, new DownloadConfirmListener(this, resourceIds, dialog));
			} else {
				startDownload(resourceIds);
			}
		}
		// Back closes the screen without collecting or sending anything.
		if (v.getId() == backButton4.getId()) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
