/*
 * Supplies ViewPager pages for PictureActivity, one per path in the list it is given. Each page is
 * inflated on demand and gets a PhotoView with a zoom attacher, a label with the file's
 * modification time, and an asynchronous load through the activity's ImageLoader. A spinner is
 * driven by ImageLoadingProgressListener. The inflated page view is itself the key object, so
 * isViewFromObject compares by equality and destroyItem removes that view.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.util.DateUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片详情Adapter
 */
class PicturePagerAdapter extends PagerAdapter {
    final PictureActivity activity;
    private ArrayList<String> imagePaths;
    private LayoutInflater inflater;

    /**
     * The raw list is stored as given, not copied, so the adapter and PictureActivity share one
     * list.
     */
    PicturePagerAdapter(PictureActivity act, ArrayList list) {
        activity = act;
        imagePaths = list;
        inflater = act.getLayoutInflater();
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
        return this.imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.datume_preview_image_pager_item, container, false);
        PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.datume_picture_img);

        uk.co.senab.photoview.PhotoViewAttacher attacher = new uk.co.senab.photoview.PhotoViewAttacher(imageView);
        attacher.setOnPhotoTapListener(new PhotoViewTapListener(this));

        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.datume_preview_image_pager_item_loading);
        TextView dateText = (TextView) imageLayout.findViewById(R.id.picture_download_time_tv);
        File imageFile = new File(imagePaths.get(position));
        // A missing file has lastModified 0, so its label shows the 1970 epoch time.
        long lastModifiedTimes = imageFile.lastModified();
        String PictureSaveDate = DateUtils.formatDate(new java.util.Date(lastModifiedTimes),"yyyy-MM-dd HH:mm:ss");
        dateText.setText(PictureSaveDate);
        activity.imageLoader.displayImage("file:///" + imagePaths.get(position), imageView, activity.displayOptions, new ImageLoadingProgressListener(this, spinner));
        
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null means the adapter saves no pager state of its own.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
