/*
 * Drives the screen for choosing videos to cache: topics are the groups of an expandable list and
 * their videos are its children, each with a check box. Selection is kept twice, as checked flags
 * on the entities and as the selectedVideos map keyed by resource id, and both are changed
 * together. Video clicks come through onChildClick or VideoCheckListener into toggleVideo, which
 * flips the video, recomputes its topic's flag, updates the map and redraws; topic box clicks go
 * through TopicCheckListener into updateGroupSelection. VideoDao is asked on each bind whether a
 * video is already cached, and cached rows are greyed out with a disabled box.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.storage.db.VideoDao;

/**
 * @Description: 课程缓存列表适配器
 */
public class DownloadAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {

    /**
     * Package-private because TopicCheckListener builds its VideoDao from it; also used to inflate
     * rows and read colors.
     */
    Context context;

    /**
     * Topic list held by reference; the checked, extend and download-state flags of its entities
     * are read and written here.
     */
    private List<StudyCourseListDetailEntity> groups;

    /**
     * Selected videos keyed by resource id, so two videos sharing one id take a single entry; as a
     * HashMap it gives the getters below no set order.
     */
    private Map<String, StudyCourseVideoListEntity> selectedVideos;

    public DownloadAdapter(Context context, List<StudyCourseListDetailEntity> groups) {
        this.context = context;
        this.groups = groups;
        this.selectedVideos = new HashMap<String, StudyCourseVideoListEntity>();
    }

    /**
     * 更新组选择状态
     *
     * @param isChecked 是否选择
     * @param group     课程专题
     */
    void updateGroupSelection(boolean isChecked, StudyCourseListDetailEntity group) {
        // A null or empty video list leaves the selection unchanged.
        List<StudyCourseVideoListEntity> videos = group.getVideoList();
        if (videos != null && !videos.isEmpty()) {
            for (StudyCourseVideoListEntity video : videos) {
                String resouceId = video.getResourceId();
                if (isChecked && !selectedVideos.containsKey(resouceId)) {
                    // Checking a topic adds its videos except those already marked Succeed, which
                    // getChildView and TopicCheckListener set for cached ones; a topic with three
                    // videos, one of them Succeed, adds two entries.
                    if (video.getDownloadState() == DownloadStateEnum.Succeed.getValue()) {
                        continue;
                    }
                    selectedVideos.put(resouceId, video);
                }
                // Unchecking removes every video of the topic whatever its download state,
                // including ones that were picked one by one.
                if (!isChecked && selectedVideos.containsKey(resouceId)) {
                    selectedVideos.remove(resouceId);
                }
            }
        }
    }

    /**
     * 更新视频选择状态
     *
     * @param isChecked 是否选择
     * @param video     课程视频
     */
    private void updateVideoSelection(boolean isChecked, StudyCourseVideoListEntity video) {
        // The key is the resourceId. It has to
        // match the key used in updateGroupSelection.
        String resourceId = video.getResourceId();
        // Adding a key already present or removing one that is absent is skipped, so repeating a
        // call with the same state changes nothing.
        if (isChecked && !selectedVideos.containsKey(resourceId)) {
            selectedVideos.put(resourceId, video);
        }
        if (!isChecked && selectedVideos.containsKey(resourceId)) {
            selectedVideos.remove(resourceId);
        }
    }

    /**
     * 判断专题下所有的视频是否已缓存
     *
     * @param groupPosition 组索引
     * @return 是或否
     */
    private boolean isGroupCached(int groupPosition) {
        // Starts true, so a topic with a null or empty video list counts as cached; videos that
        // are cached, cached and not cached give false.
        boolean result = true;
        List<StudyCourseVideoListEntity> videos = groups.get(groupPosition).getVideoList();
        if (videos != null && !videos.isEmpty()) {
            for (StudyCourseVideoListEntity video : videos) {
                // A new DAO is made for each video; a lookup that throws is printed and leaves the
                // result as it was, so that video does not turn it false.
                VideoDao dao = new VideoDao(context);
                try {
                    if (!dao.isCached(video.getId(), video.getResourceId(), video.getCourseVersionId())) {
                        result = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 获得已被选择的课程列表
     */
    public Map<String, StudyCourseVideoListEntity> getSelectedVideos() {
        // Returns the live map, not a copy; changes made by the caller change this adapter's
        // selection.
        return selectedVideos;
    }

    /**
     * 切换缓存视频选择状态
     *
     * @param childIndex 视频索引。即一个课程下面的第几个课程
     * @param groupIndex 专题索引。
     */
    public void toggleVideo(int childIndex, int groupIndex) {
        // childIndex is the video's position within the topic at groupIndex; the arguments come
        // child first.
        StudyCourseListDetailEntity topic = groups.get(groupIndex);
        StudyCourseVideoListEntity video = topic.getChildItem(childIndex);
        video.setChecked(!video.isChecked());
        // Recomputed after the flip: the topic is checked only if every child's flag is set,
        // cached ones included; with two of three checked, checking the third checks the topic,
        // and unchecking any one unchecks it.
        int groupCount = getChildrenCount(groupIndex);
        boolean groupCheck = true;// 该组是否选中
        for (int i = 0; i < groupCount; i++) {
            if (!topic.getChildItem(i).isChecked()) {
                groupCheck = false;
            }
        }
        topic.setChecked(groupCheck);
        // The map follows the video's new flag, then notifyDataSetChanged redraws both the row and
        // its topic box.
        updateVideoSelection(video.isChecked(), video);
        notifyDataSetChanged();
    }

    /**
     * 获得选择的resourceId
     *
     * @return 视频resourceId
     */
    public List<String> getSelectedResourceIds() {
        // A fresh list of the map's keys, empty rather than null when nothing is selected.
        List<String> videos = new ArrayList<>();
        if (selectedVideos != null && !selectedVideos.isEmpty()) {
            for (String id : selectedVideos.keySet()) {
                videos.add(id);
            }
        }
        return videos;
    }

    /**
     * 获得选择的studyCourseVideoListEntity
     *
     * @return 视频
     */
    public List<StudyCourseVideoListEntity> getSelectedVideoList() {
        // Unlike getSelectedResourceIds, this returns null when nothing is selected, so callers
        // must check before iterating.
        List<StudyCourseVideoListEntity> videos = null;
        if (selectedVideos != null && !selectedVideos.isEmpty()) {
            videos = new ArrayList<>();
            Set<String> keys = selectedVideos.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                videos.add(selectedVideos.get(it.next()));
            }
        }
        return videos;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getVideoList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DownloadVideoHolder holder;
        StudyCourseListDetailEntity topic = groups.get(groupPosition);
        StudyCourseVideoListEntity video = topic.getChildItem(childPosition);
        // The tag of a recycled row holds its holder; a missing one forces a fresh inflate and
        // view lookup.
        if (convertView == null || (holder = (DownloadVideoHolder) convertView.getTag()) == null) {
            holder = new DownloadVideoHolder(this);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.study_download_video_list_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_video_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.video_checkBox);
            holder.dividerLine = convertView.findViewById(R.id.divider_line);
            convertView.setTag(holder);
        }
        holder.nameText.setText(video.getName());
        // The box mirrors the entity's flag, so a recycled row shows this video's state rather
        // than the previous one's.
        holder.checkBox.setChecked(video.isChecked());
        // Only the last video of a topic shows the divider.
        holder.dividerLine.setVisibility(isLastChild ? View.VISIBLE : View.GONE);
        VideoDao dao = new VideoDao(context);
        try {
            // A cached video is marked Succeed here, which updateGroupSelection relies on to leave
            // it out; its box is greyed and disabled, so it takes no clicks and gets no listener.
            if (dao.isCached(video.getId(), video.getResourceId(), video.getCourseVersionId())) {
                video.setDownloadState(DownloadStateEnum.Succeed.getValue());
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray));
                holder.checkBox.setButtonDrawable(R.mipmap.study_uncheck);
                holder.checkBox.setEnabled(false);
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
                holder.checkBox.setButtonDrawable(R.drawable.common_checkbox_selector);
                holder.checkBox.setEnabled(true);
                // A new listener on each bind carries this row's current positions and replaces
                // whatever the recycled view had.
                holder.checkBox.setOnClickListener(new VideoCheckListener(this, childPosition, groupPosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getVideoList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DownloadTopicHolder holder;
        StudyCourseListDetailEntity topic = (StudyCourseListDetailEntity) getGroup(groupPosition);
        if (convertView == null || (holder = (DownloadTopicHolder) convertView.getTag()) == null) {
            holder = new DownloadTopicHolder(this);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.study_download_topic_list_item, null);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_topic_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.topic_checkBox);
            holder.dividerLine = convertView.findViewById(R.id.divider_line);
            convertView.setTag(holder);
        }
        holder.nameText.setText(topic.getName());
        List<StudyCourseVideoListEntity> videos = topic.getVideoList();
        // A topic whose videos are all cached, or that has none, gets a disabled box; its arrow is
        // blue only if it has videos and never points up.
        if (isGroupCached(groupPosition)) {
            holder.arrowImage.setImageResource(videos != null && !videos.isEmpty() ? R.mipmap.arrow_down_blue : R.mipmap.arrow_down_gray);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.checkBox.setButtonDrawable(R.mipmap.study_uncheck);
            holder.checkBox.setEnabled(false);
        } else {
            // Otherwise the arrow follows the topic's own extend flag rather than the isExpanded
            // argument.
            holder.arrowImage.setImageResource(topic.isExtend() ? R.mipmap.arrow_up_blue : R.mipmap.arrow_down_blue);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            holder.checkBox.setButtonDrawable(R.drawable.common_checkbox_selector);
            holder.checkBox.setEnabled(true);
        }
        holder.checkBox.setChecked(topic.isChecked());
        // Rebuilt on every bind so it holds this position's topic; it is set even on a disabled
        // box, which takes no clicks.
        holder.checkBox.setOnClickListener(new TopicCheckListener(this, topic, groupPosition));
        // The divider shows only while the topic is collapsed, judged by the same extend flag.
        holder.dividerLine.setVisibility(topic.isExtend() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns false for a cached video, leaving the click unhandled so the list applies its
     * default behaviour; any other video is toggled and the click is consumed.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        StudyCourseListDetailEntity topic = groups.get(groupPosition);
        StudyCourseVideoListEntity video = topic.getChildItem(childPosition);
        VideoDao dao = new VideoDao(context);
        try {
            if (dao.isCached(video.getId(), video.getResourceId(), video.getCourseVersionId())) {
                return false;
            }
        } catch (Exception e) {
            // If the cache lookup throws, execution continues and the video is toggled as if it
            // were not cached.
            e.printStackTrace();
        }
        toggleVideo(childPosition, groupPosition);
        return true;
    }

}
