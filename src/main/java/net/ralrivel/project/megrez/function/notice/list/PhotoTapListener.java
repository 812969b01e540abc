/*
 * Receives taps on a page's photo and scales the tap's fractional x and y coordinates by 100 into
 * local percentages.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final ImagePagerAdapter adapter;

    PhotoTapListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // A tap at the image's horizontal centre gives x = 0.5, so xPercentage = 50.
        float xPercentage = x * 100F;
        float yPercentage = y * 100F;

    }
}
