/*
 * Called by FileClickListener after a toggle, with row position and new state.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

public interface OnFileSelectListener {
    void onItemChecked(int position,boolean isSelected);
}
