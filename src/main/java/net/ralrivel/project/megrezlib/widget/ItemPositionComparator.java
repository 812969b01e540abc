package net.ralrivel.project.megrezlib.widget;

import java.util.Comparator;

/**
 * Comparator to sort the list of items by position.
 * 
 */
final class ItemPositionComparator implements Comparator {
    /**
     * Compares two items by their position.
     * 
     * @param item1
     *            the item1
     * @param item2
     *            the item2
     * @return the position of the first item minus the position of the second
     */
    public int compareItems(final PositionedItem item1, final PositionedItem item2) {
        // Subtraction is exact for small positions but can overflow for positions far apart near
        // the int limits.
        return item1.position - item2.position;
    }

    /* Compares two positioned items. */
    @Override
    public int compare(final Object object1, final Object object2) {
        return compareItems((PositionedItem) object1, (PositionedItem) object2);
    }
}
