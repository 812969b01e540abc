package net.ralrivel.project.megrez.widget.slidemenu;

/**
 * Scroll and selection callbacks for the above view's pages. MenuPageChangeDispatcher reads
 * positions 0, 1 and 2 as opened, closed and secondary opened.
 */
public interface OnPageChangeListener {

    /**
     * Invoked while the current page is scrolled.
     *
     * @param position             Position index of the page.
     * @param positionOffset       Offset from the page at position.
     * @param positionOffsetPixels Offset from position in pixels.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Invoked when a new page becomes selected.
     *
     * @param position Position index of the new selected page.
     */
    public void onPageSelected(int position);
}
