/*
 * Caches the date text and nested room list of one exam group row, stored in the row's tag by
 * MyExamAdapter.
 */
package net.ralrivel.project.megrez.function.exam.adapter;

import android.widget.TextView;

import net.ralrivel.project.megrezlib.widget.ListViewForScrollView;

class MyExamGroupViewHolder {
    TextView dateText;
    ListViewForScrollView childListView;
    final MyExamAdapter adapter;

    MyExamGroupViewHolder(MyExamAdapter adapter) {
        this.adapter = adapter;
    }
}
