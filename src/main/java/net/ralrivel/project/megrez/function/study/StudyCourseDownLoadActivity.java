/*
 * Lets the user pick course videos to cache and hands them to the shared download queue. onCreate
 * shows the free storage, reads the course version id and name from the launching intent, and
 * requests the course detail for the current user, with the reply going to responseHandler. The
 * two adapters hold the user's picks. When the download button is pressed, collectSelectedVideos
 * merges those picks, and onClick checks the selection and the connectivity before startDownload
 * queues the videos and closes the screen. findVideoEntity and the file-name helpers read the same
 * adapter state and source strings.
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
import net.ralrivel.project.megrez.global.VideoDownloadManager;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.ConnectivityChecker;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.SdCardUtils;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

public class StudyCourseDownLoadActivity extends SubFragmentActivity
		implements View.OnClickListener {

	private TextView availableSpaceText;
	private TextView headerTitleText;

	String courseVersionId;
	String courseName;
	RecyclerView courseLevelView;
	ExpandableListView downloadExpandList;
	/**
	 * In this class both adapters are only read, always behind a null check, so lookups give null
	 * and collection gives an empty list until they are assigned.
	 */
	VideoDownloadAdapter videoAdapter;
	DownloadAdapter selectionAdapter;
	StudyCourseInfoDetailEntity courseInfo;

	private ImageView downloadButton;
	private ImageView backButton3;

	private Toast toast;

	private Handler responseHandler = new CourseDownloadHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = getLayoutInflater().inflate(R.layout.activity_study_download, null);
		setFixedContentView(true, view);

		availableSpaceText = (TextView) findViewById(R.id.available_space_txt);
		headerTitleText = (TextView) findViewById(R.id.base_header_title);
		downloadButton = (ImageView) findViewById(R.id.course_download);
		downloadButton.setOnClickListener(this);
		backButton3 = (ImageView) findViewById(R.id.header_left_return);
		backButton3.setOnClickListener(this);
		courseLevelView = (RecyclerView) findViewById(R.id.course_level_RecyclerView);
		MeasuredLinearLayoutManager layoutManager = new MeasuredLinearLayoutManager(this);
		courseLevelView.setLayoutManager(layoutManager);
		downloadExpandList = (ExpandableListView) findViewById(R.id.download_expendlist);
		// Free space is read once here, so the label does not follow space used while the screen
		// stays open.
		String freeSpaceText = FileUtils.formatFileSize(SdCardUtils.getFreeSize());
		availableSpaceText.setText("可用空间" + freeSpaceText);

		Intent intent = getIntent();
		courseVersionId = intent.getStringExtra("courseVersionId");
		courseName = intent.getStringExtra("courseName");
		headerTitleText.setText(courseName);

		// Assumes a logged-in user, because getCurrentUser() is dereferenced without a null check.
		String userId = UserSession.getInstance().getCurrentUser().getUserId();

		Map<String, String> params = new HashMap<String, String>();
		params.put("courseVersionId", courseVersionId);
		params.put("userId", userId);

		// The loading dialog opened here is not dismissed anywhere in this class.
		LoadingDialog.showDefault(this);

		HttpRequestHelper.request(ApiMethods.STUDY_COURSE_DETAIL, AppConstants.apiVersion, params,
				responseHandler, 589908,
				StudyCourseInfoDetailEntity.class);
	}

	/**
	 * An empty or null list returns at once and leaves the screen open. Otherwise the videos go to
	 * the download manager, and then a notice is shown and the screen closes.
	 */
	void startDownload(List<StudyCourseVideoListEntity> videoList) {
		if (videoList == null || videoList.isEmpty()) {
			return;
		}
		// 视频下载
		VideoDownloadManager.getInstance().addEntities(videoList);

		showToast("下载开始，可在[缓存管理]中进行管理");
		finish();
	}

	/**
	 * Checks the selection adapter first and the video adapter's checked map second. When both
	 * hold the id, the second assignment overwrites the first, so the video adapter's entry wins.
	 * Null comes back when neither holds it.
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
	 * Keeps what follows the last '/', so "a/b/c.mp4" gives "c.mp4". A string with no '/' comes
	 * back whole, because lastIndexOf gives -1 and -1 + 1 is 0.
	 */
	final String getFileName(String videoSource) {
		return videoSource.substring(videoSource.lastIndexOf("/") + 1);
	}

	/**
	 * Cuts between the last '/' and the last '.', so "a/b/c.mp4" gives "c". The source needs a '.'
	 * after its last '/', or substring throws.
	 */
	final String getFileNameWithoutExtension(String videoSource) {
		return videoSource.substring(videoSource.lastIndexOf("/") + 1,
				videoSource.lastIndexOf("."));
	}

	/**
	 * Selection-adapter entries come first, then the checked ones. Each list is added only when it
	 * is non-null and non-empty, and nothing is de-duplicated. The result is never null.
	 */
	private List<StudyCourseVideoListEntity> collectSelectedVideos() {
		List<StudyCourseVideoListEntity> videoList = new ArrayList<StudyCourseVideoListEntity>();
		if (selectionAdapter != null) {
			List<StudyCourseVideoListEntity> selectedVideoList = selectionAdapter.getSelectedVideoList();
			if (selectedVideoList != null && !selectedVideoList.isEmpty()) {
				videoList.addAll(selectedVideoList);
			}
		}

		if (videoAdapter != null) {
			List<StudyCourseVideoListEntity> checkedVideoList = videoAdapter.getCheckedVideos();
			if (checkedVideoList != null && !checkedVideoList.isEmpty()) {
				videoList.addAll(checkedVideoList);
			}
		}

		return videoList;
	}

	/**
	 * The toast takes the application context, so it does not depend on this activity, which
	 * startDownload finishes right after. The icon goes in at index 0 so that it sits before the
	 * text.
	 */
	private void showToast(String toastText) {
		toast = Toast.makeText(MegrezApplication.getInstance(), toastText, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);

		// Android 11 起文字 Toast 没有可取的视图（getView 为 null），此时只显示文字
		LinearLayout toastView = (LinearLayout) toast.getView();
		if (toastView != null) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.mipmap.manage_download);
			toastView.addView(imageView, 0);
		}
		toast.show();
	}

	@Override
	public void onClick(View v) {
		// Checks run in order: empty selection, then no network, then mobile without Wi-Fi. Each
		// failing check shows a message or a dialog instead of downloading.
		if (v.getId() == downloadButton.getId()) {
			List<StudyCourseVideoListEntity> videoList = collectSelectedVideos();
			if (videoList == null || videoList.isEmpty()) {
				Toast.makeText(MegrezApplication.getInstance(), "请选择要下载的视频！",
						Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (!ConnectivityChecker.isNetworkAvailable(this)) {
				Toast.makeText(MegrezApplication.getInstance(), "你处在非网络环境，请检查网络连接后重试！", Toast.LENGTH_SHORT).show();
				return;
			}

			// Only a mobile connection without Wi-Fi asks for confirmation. Wi-Fi, or any other
			// network that passed the check above, downloads at once.
			if (!ConnectivityChecker.isWifiConnected(this)
					&& ConnectivityChecker.isMobileConnected(this)) {
				ActionDialog dialog = new ActionDialog(StudyCourseDownLoadActivity.this,
						getString(R.string.study_download_tip), "暂不缓存", "继续缓存");
				dialog.setCancelColor(R.color.gray);
				dialog.setConfirmColor(R.color.royalblue);
				dialog.showWithTitle(new DismissClickListener(this, dialog)
						, new ConfirmDownloadClickListener(this, videoList, dialog));
			} else {
				startDownload(videoList);
			}
		}
		if (v.getId() == backButton3.getId()) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
