/*
 * Notifies the caller of each accepted album selection change: true for an add and false for a
 * remove.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

public interface SelectionListener {

    void onSelectionChanged(boolean isSelectedOne);
}
