/*
 * Callback the team adapter fires after a row's checked state flips, with its index.
 */
package net.ralrivel.project.megrez.function.choosepeople.adapter;

public interface TeamCheckedListener {

    void onItemChecked(int index, boolean isChecked);

}
