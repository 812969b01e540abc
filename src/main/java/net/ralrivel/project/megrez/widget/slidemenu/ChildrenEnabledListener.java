package net.ralrivel.project.megrez.widget.slidemenu;

/**
 * The listener that listens for page changes within the CustomViewAbove and enables or disables the
 * children of the behind view as necessary.
 */
class ChildrenEnabledListener extends SimpleOnPageChangeListener {

    final CustomViewAbove customViewAbove;

    ChildrenEnabledListener(CustomViewAbove customViewAbove) {
        this.customViewAbove = customViewAbove;
    }

    @Override
    public void onPageSelected(int position) {
        if (customViewAbove.viewBehind != null) {
            // Pages 0 and 2 enable the behind view's children and page 1 disables them. Other
            // positions, or a null viewBehind, change nothing.
            switch (position) {
                case 0:
                case 2:
                    customViewAbove.viewBehind.setChildrenEnabled(true);
                    break;
                case 1:
                    customViewAbove.viewBehind.setChildrenEnabled(false);
            }
        }
    }
}
