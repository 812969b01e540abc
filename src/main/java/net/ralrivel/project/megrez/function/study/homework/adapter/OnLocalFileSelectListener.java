/*
 * Told by LocalFileClickListener whether a tapped file became selected.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

public interface OnLocalFileSelectListener {
    void onItemChecked(boolean isSelected);
}
