/*
 * Callback receiving a check-state change together with the item position it applies to.
 */
package net.ralrivel.project.megrez.function.datumbase;

public interface ItemCheckListener {

    void onItemCheck(boolean isChecked, int position);
}
