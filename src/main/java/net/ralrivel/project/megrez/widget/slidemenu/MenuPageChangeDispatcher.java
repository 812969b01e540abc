/*
 * Forwards page selection events to the SlideMenu's listener fields: page 0 fires the opened
 * listener, page 1 the closed listener, and page 2 the secondary opened listener. Scroll events
 * are ignored.
 */
package net.ralrivel.project.megrez.widget.slidemenu;

/**
 * The internal {@link net.ralrivel.project.megrez.widget.slidemenu.OnPageChangeListener} that passes along
 * events to the relevant member variables in {@link SlideMenu}
 */
class MenuPageChangeDispatcher implements OnPageChangeListener {

    final SlideMenu menu;

    MenuPageChangeDispatcher(SlideMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each listener is read from the menu when the event arrives. A null listener, or any
        // other position, fires nothing.
        if (position == 0 && menu.openedListener != null)
            menu.openedListener.onOpened();
        else if (position == 1 && menu.closedListener != null)
            menu.closedListener.onClosed();
        else if (position == 2 && menu.secondaryOpenedListener != null)
            menu.secondaryOpenedListener.onSecondaryOpened();
    }
}
