/*
 * Handles a click on a topic's check box in the caching list. It flips the topic's flag, copies it
 * to every video not yet cached, marks cached ones as Succeed, then updates DownloadAdapter's
 * selection map and redraws.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.view.View;

import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.storage.db.VideoDao;

/**
 * @Description: 专题选项按钮选中监听器
 */
class TopicCheckListener implements View.OnClickListener {

    final DownloadAdapter adapter;

    final StudyCourseListDetailEntity group;

    final int groupIndex;

    TopicCheckListener(DownloadAdapter adapter, StudyCourseListDetailEntity group, int groupIndex) {
        this.adapter = adapter;
        this.group = group;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onClick(View v) {
        // An exception at any step is printed, and the steps after it, including the redraw, are
        // skipped.
        try {
            group.setChecked(!group.isChecked());
            int groupCount = adapter.getChildrenCount(groupIndex);
            for (int i = 0; i < groupCount; i++) {
                StudyCourseVideoListEntity video = group.getChildItem(i);
                VideoDao dao = new VideoDao(adapter.context);
                if (dao.isCached(video.getId(), video.getResourceId(), video.getCourseVersionId())) {
                    // Cached videos keep their own flag and get Succeed, which
                    // updateGroupSelection checks to leave them out, so this loop must run before
                    // that call.
                    video.setDownloadState(DownloadStateEnum.Succeed.getValue());
                } else {
                    video.setChecked(group.isChecked());
                }
            }
            adapter.updateGroupSelection(group.isChecked(), group);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
