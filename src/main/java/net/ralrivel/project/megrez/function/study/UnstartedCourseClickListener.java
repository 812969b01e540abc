/*
 * Item click handler for a list of unstarted courses. Any tap, at any position, shows a logo toast
 * telling the user the course has not started yet.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;
import android.widget.AdapterView;

class UnstartedCourseClickListener implements AdapterView.OnItemClickListener {
    final StudyCourseHandler owner;

    UnstartedCourseClickListener(StudyCourseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.activity.showLogoToast("课程还没开始，下学期再看吧");
    }
}
