/*
 * Callback fired by PictureLongClickListener with the new selection state and the item's position.
 */
package net.ralrivel.project.megrez.function.datumbase;

public interface ItemSelectListener {

    void onItemSelect(boolean isSelected, int position);
}
