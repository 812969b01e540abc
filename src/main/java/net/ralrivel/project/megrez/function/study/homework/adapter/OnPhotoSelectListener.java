/*
 * Told by PhotoClickListener whether a tapped photo became selected.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

public interface OnPhotoSelectListener {
    void onItemChecked(boolean isSelected);
}
