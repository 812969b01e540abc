/*
 * Builds the pages of the image preview pager, one per attachment in the list handed in by
 * HomeworkPreviewImageActivity. Each page inflates a layout and wires a photo view with a tap
 * listener and a download area with DownloadClickListener. It starts loading the image through the
 * activity's imageLoader with ImageLoadListener, then looks up the attachment in NoticeAttachDao
 * to decide whether the download area is shown. The adapter also serves as the shared link that
 * the page listeners use to reach the activity and the attachment list.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.UserTextAccessorys;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.LazyViewPager;

import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter {

	/**
	 * Read by DownloadClickListener to pick the attachment for the current page. It is passed as a
	 * raw list, so its element type is not checked when stored.
	 */
	ArrayList<UserTextAccessorys> attachments;
	private LayoutInflater inflater;
	final HomeworkPreviewImageActivity activity;
	private boolean firstLoad = true;

	ImagePagerAdapter(HomeworkPreviewImageActivity activity, ArrayList attachments) {
		this.activity = activity;
		this.attachments = attachments;
		inflater = activity.getLayoutInflater();
	}

	/**
	 * The container must be a LazyViewPager, or this cast throws.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((LazyViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// Throws if the list passed to the constructor was null.
		return attachments.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// Inflated with attachToRoot false, because the page is added to the container explicitly
		// below.
		View imageLayout = inflater.inflate(R.layout.preview_image_pager_item,
				view, false);
		PhotoView imageView = (PhotoView) imageLayout
				.findViewById(R.id.preview_image_pager_item_image);
		new uk.co.senab.photoview.PhotoViewAttacher(imageView).setOnPhotoTapListener(new PhotoTapListener(this));
		ProgressBar spinner = (ProgressBar) imageLayout
				.findViewById(R.id.preview_image_pager_item_loading);
		LinearLayout downloadParent = (LinearLayout) imageLayout
				.findViewById(R.id.preview_image_pager_item_download);
		downloadParent.setOnClickListener(new DownloadClickListener(this, downloadParent));
		// The load runs asynchronously, and ImageLoadListener shows and hides this page's spinner
		// as it progresses.
		activity.imageLoader.displayImage(attachments.get(position).getUrl(),
				imageView, activity.displayOptions, new ImageLoadListener(this, spinner));
		view.addView(imageLayout, 0);
		NoticeAttachDao noticeAttachDao = new NoticeAttachDao(
				activity);
		// Looked up by the attachment id. A missing record means the image was never saved, so the
		// download area stays visible.
		NoticeAttachEntity attach = noticeAttachDao.findById(attachments.get(position).getId());
		if (attach != null) {
			String path = attach.getLocalUrl();
			// The stored local path is relative to AppConstants.imageDir. For example, a path of
			// a.jpg is checked at AppConstants.imageDir plus a.jpg.
			File file = new File(AppConstants.imageDir + path);
			// The area is hidden only when the path is not blank and the file still exists, so a
			// record whose file was deleted shows the download area again.
			if (StringUtils2.isNotBlank(path) && file.exists()) {
				downloadParent.setVisibility(View.GONE);
			} else {
				downloadParent.setVisibility(View.VISIBLE);
			}
		} else {
			downloadParent.setVisibility(View.VISIBLE);
		}
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page layout itself, so the key and the view are the same
		// object.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores whatever it is given.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
