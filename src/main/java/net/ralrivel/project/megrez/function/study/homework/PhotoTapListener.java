package net.ralrivel.project.megrez.function.study.homework;

import android.view.View;

/**
 * Handles taps on a page's photo. The tap's x and y are scaled to percentages, so 0.25 becomes 25.
 */
class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {

	final ImagePagerAdapter pagerAdapter;

	PhotoTapListener(ImagePagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		float xPercentage = x * 100f;
		float yPercentage = y * 100f;

	}
}
