/*
 * Item click handler for a list of finished courses. Any tap, at any position, shows a logo toast
 * telling the user the course is already completed.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;
import android.widget.AdapterView;

class FinishedCourseClickListener implements AdapterView.OnItemClickListener {
    final StudyCourseHandler owner;

    FinishedCourseClickListener(StudyCourseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.activity.showLogoToast("课程已学完了，不必再上这门课了");
    }
}
