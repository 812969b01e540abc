/*
 * Item click handler for the not-yet-started course list: every tap shows a toast saying the
 * course has not begun, whichever row was tapped.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;
import android.widget.AdapterView;

class NotStartedClickListener implements AdapterView.OnItemClickListener {
    final StudyMainHandler outer;

    NotStartedClickListener(StudyMainHandler studyMainHandler) {

        outer = studyMainHandler;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        outer.fragment.showToast("课程还没开始，下学期再看吧");
    }
}
