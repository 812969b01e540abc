/*
 * Drives one progress bar through an image load reported by Universal Image Loader. The bar is
 * shown when loading starts and hidden when it completes or fails. A failure also shows a short
 * toast, whose context and error text come from the owning pager adapter's activity.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.ralrivel.project.cjjskjdx.R;

class ImageLoadingListener extends SimpleImageLoadingListener {
    /**
     * Supplies the activity used as the toast context and to resolve the error string, so its
     * activity field must be set before any load can fail.
     */
    final ImagePagerAdapter owner;
    final ProgressBar progressBar;

    ImageLoadingListener(ImagePagerAdapter imagepageradapter, ProgressBar progressbar) {
        super();
        owner = imagepageradapter;
        progressBar = progressbar;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
        Toast.makeText(owner.activity, owner.activity.getString(R.string.notice_loading_image_error), Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }
}
