/*
 * Photo-tap listener that PicturePagerAdapter attaches to each page's PhotoViewAttacher; it keeps
 * a reference to that adapter.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.view.View;

class PhotoViewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final PicturePagerAdapter adapter;

    PhotoViewTapListener(PicturePagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        x *= 100.f;
        y *= 100.f;
    }
}
