/*
 * Keeps one pager page's progress spinner in step with the Universal Image Loader request for that
 * page. The spinner is shown when loading starts and hidden when it completes or fails. A failure
 * also shows a short toast with the activity's image-loading error string.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.ralrivel.project.cjjskjdx.R;

class ImageLoadListener extends SimpleImageLoadingListener {

    final ImagePagerAdapter pagerAdapter;
    /**
     * Each page gets its own listener, so this spinner belongs to the page whose image is loading.
     */
    final ProgressBar loadingBar;

    ImageLoadListener(ImagePagerAdapter pagerAdapter, ProgressBar loadingBar) {
        this.pagerAdapter = pagerAdapter;
        this.loadingBar = loadingBar;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The toast uses the activity as its context, so the activity must still be available when
        // the loader reports failure.
        Toast.makeText(pagerAdapter.activity, pagerAdapter.activity.getString(R.string.notice_loading_image_error), Toast.LENGTH_SHORT).show();
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        loadingBar.setVisibility(View.VISIBLE);
    }
}
