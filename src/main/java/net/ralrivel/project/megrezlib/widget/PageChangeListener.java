package net.ralrivel.project.megrezlib.widget;

import android.support.v4.view.ViewPager;

/**
 * A listener for page changes.
 * 
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    /**
     * Changed the page.
     * 
     * @param position the position
     */
    void onPageSelected(int position);

    /**
     * Call when the page scrolled.
     * 
     * @param position the position
     * @param positionOffset the position offset
     * @param positionOffsetPixels the position offset pixels
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Call when page scrollstate changed.
     * 
     * @param state the state
     */
    void onPageScrollStateChanged(int state);
}
