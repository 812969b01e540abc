/*
 * Forwards a click on a video's check box to DownloadAdapter.toggleVideo, using the child and
 * group positions captured when getChildView bound the row; a new instance is made on each bind.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.view.View;

/**
 * @Description: 视频选中监听事件
 */
class VideoCheckListener implements View.OnClickListener {

    final DownloadAdapter adapter;

    final int childIndex;

    final int groupIndex;

    VideoCheckListener(DownloadAdapter adapter, int childIndex, int groupIndex) {
        this.adapter = adapter;
        this.childIndex = childIndex;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleVideo(childIndex, groupIndex);
    }

}
