/*
 * Ties one pager page's spinner to an image request. The spinner is shown when loading starts and
 * hidden when loading completes or fails. A failure also shows a toast with the
 * notice_loading_image_error string. PicturePagerAdapter creates one listener per page, with that
 * page's spinner.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.ralrivel.project.cjjskjdx.R;

class ImageLoadingProgressListener extends SimpleImageLoadingListener {
    /**
     * The adapter is needed only to reach its activity as the Context and string source for the
     * failure toast.
     */
    final PicturePagerAdapter adapter;
    final ProgressBar progressBar;

    ImageLoadingProgressListener(PicturePagerAdapter pagerAdapter, ProgressBar bar) {
        adapter = pagerAdapter;
        progressBar = bar;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = adapter.activity.getString(R.string.notice_loading_image_error);
        Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
        this.progressBar.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
