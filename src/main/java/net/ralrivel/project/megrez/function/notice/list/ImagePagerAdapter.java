/*
 * Supplies one page per notice attachment to the image preview ViewPager. Each page inflates a
 * zoomable PhotoView, loads the remote image through the activity's image loader with a spinner
 * listener, and wires its download bar to AttachDownloadClickListener. The bar is hidden only when
 * NoticeAttachDao holds a record with a non-blank local path whose file exists under the image
 * directory. The download and tap listeners read this adapter's attachments list and activity, so
 * those fields are state shared with each page's helpers.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao;
import net.ralrivel.project.megrezlib.util.StringUtils2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 此类为viewpager适配器
 */
class ImagePagerAdapter extends PagerAdapter {
    /**
     * AttachDownloadClickListener indexes this list by pager position, so its order is the page
     * order.
     */
    ArrayList<NoticeAttachEntity> attachments;
    private LayoutInflater inflater;
    private boolean enabled = true;
    final NoticePreviewImageActivity activity;

    /**
     * The list arrives as a raw ArrayList, so its element type is unchecked; an item that is not a
     * NoticeAttachEntity fails only when a page reads it.
     */
    ImagePagerAdapter(NoticePreviewImageActivity activity, ArrayList images) {
        this.activity = activity;
        this.attachments = images;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // The layout is inflated without attaching (false), so that addView below controls when it
        // joins the container.
        View imageLayout = inflater.inflate(R.layout.preview_image_pager_item, view, false);

        PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.preview_image_pager_item_image);
        PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
        attacher.setOnPhotoTapListener(new PhotoTapListener(ImagePagerAdapter.this));

        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.preview_image_pager_item_loading);
        final LinearLayout downloadParent = (LinearLayout) imageLayout.findViewById(R.id.preview_image_pager_item_download);

        // Each page gets its own listener bound to its own bar, so only that page's bar is
        // disabled during its download.
        downloadParent.setOnClickListener(new AttachDownloadClickListener(this, downloadParent));

        // The spinner goes to ImageLoadingListener, which receives the load callbacks for this
        // page's image.
        activity.imageLoader.displayImage(EnvironmentConfig.getInstance().getApiBaseUrl() + attachments.get(position).getUrl(), photoView, activity.displayOptions, new ImageLoadingListener(this, spinner));

        view.addView(imageLayout, 0);
        NoticeAttachDao noticeAttachDao = new NoticeAttachDao(activity);
        // The saved record is looked up by the attachment's id; with no record the bar is shown.
        NoticeAttachEntity attachEntity = noticeAttachDao.findById(attachments.get(position).getId());
        if (attachEntity != null) {
            String localUrl = attachEntity.getLocalUrl();
            File file = new File(AppConstants.imageDir + localUrl);
            // Both checks are needed: a record can have a blank path or point to a deleted file,
            // and either case shows the bar again. The file path is imageDir followed directly by
            // localUrl, with no separator added.
            if (StringUtils2.isNotBlank(localUrl) && file.exists()) {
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
        // The inflated layout returned by instantiateItem is itself the page key, so identity
        // comes from comparing views.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state; restoreState is empty to match.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
