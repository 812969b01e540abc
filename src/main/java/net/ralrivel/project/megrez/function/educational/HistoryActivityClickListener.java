/*
 * Opens the study detail screen for a tapped play-history row, taking the row from the activity's
 * playHistoryList and passing its course, resource, cover and video fields as intent extras.
 */
package net.ralrivel.project.megrez.function.educational;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.ralrivel.project.megrez.entity.PlayHistoryEntity;
import net.ralrivel.project.megrez.function.study.ActivityStudyDetail;

class HistoryActivityClickListener implements AdapterView.OnItemClickListener {

    final PlayHistoryActivity activity;

    HistoryActivityClickListener(PlayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as an index, so playHistoryList must hold rows in the
        // order the list view shows them.
        PlayHistoryEntity entity = activity.playHistoryList.get(position);
        Intent intent = new Intent(activity, ActivityStudyDetail.class);
        intent.putExtra("courseVersionId", entity.getCourseVersionId());
        intent.putExtra("resourceId", entity.getResourceId());
        intent.putExtra("courseName", entity.getCourseVersionName());
        intent.putExtra("videoId", entity.getCourseActivityId());
        // Launches from play history always send play type 2.
        intent.putExtra("playType", 2);
        intent.putExtra("courseImagePath", entity.getCoverImage());
        intent.putExtra("videoPath", entity.getVideoPath());
        activity.startActivity(intent);
    }
}
