package net.ralrivel.project.megrezlib.widget;

/**
 * Positioned item class.
 * 
 */
class PositionedItem {
    /**
     * Flags the item for layout at its position.
     */
    boolean needsLayout;

    /** The position. */
    int position;

    /** The view. */
    Object view;
}
