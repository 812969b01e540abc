/*
 * Item click handler for the finished-course list: any tap shows a toast saying the course is
 * complete and need not be taken again, whatever the position.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;
import android.widget.AdapterView;

class FinishedClickListener implements AdapterView.OnItemClickListener {
    final StudyMainHandler outer;

    FinishedClickListener(StudyMainHandler studyMainHandler) {

        outer = studyMainHandler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        outer.fragment.showToast("课程已学完了，不必再上这门课了");
    }
}
