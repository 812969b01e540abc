/*
 * Performs the same history-row launch, but takes rows from a list given at construction and
 * starts the screen from the handler's activity.
 */
package net.ralrivel.project.megrez.function.educational;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import net.ralrivel.project.megrez.entity.PlayHistoryEntity;
import net.ralrivel.project.megrez.function.study.ActivityStudyDetail;

class HistoryEntryClickListener implements AdapterView.OnItemClickListener {

    final PlayHistoryLoadHandler handler;

    /**
     * Raw list: each element must be a PlayHistoryEntity, or the cast in onItemClick throws
     * ClassCastException.
     */
    final List entries;

    HistoryEntryClickListener(PlayHistoryLoadHandler handler, List list) {
        this.handler = handler;
        entries = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlayHistoryEntity entry = (PlayHistoryEntity) entries.get(position);
        Intent intent = new Intent(handler.activity, ActivityStudyDetail.class);
        intent.putExtra("courseVersionId", entry.getCourseVersionId());
        intent.putExtra("resourceId", entry.getResourceId());
        intent.putExtra("courseName", entry.getCourseVersionName());
        intent.putExtra("playType", 2);
        // The video id extra carries the course activity id, as in the activity-based history
        // listener.
        intent.putExtra("videoId", entry.getCourseActivityId());
        intent.putExtra("courseImagePath", entry.getCoverImage());
        intent.putExtra("videoPath", entry.getVideoPath());
        handler.activity.startActivity(intent);
    }
}
