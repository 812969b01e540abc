/*
 * OnPageChangeListener with empty callbacks, so subclasses such as ChildrenEnabledListener
 * override only what they need.
 */
package net.ralrivel.project.megrez.widget.slidemenu;

public class SimpleOnPageChangeListener implements OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
