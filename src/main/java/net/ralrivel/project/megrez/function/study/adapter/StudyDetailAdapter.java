/*
 * Shows a course's topics and their videos as an expandable list without selection. Each video row
 * highlights the video flagged as playing, shows a cache icon when VideoDao finds it cached, and
 * shows a watched label when WatchHistoryDao has a record or the video has a watch position. Each
 * topic row greys out when it has no videos. Rows are reused through StudyTopicHolder and
 * StudyVideoHolder tags, and child clicks are left unhandled here.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.storage.db.VideoDao;
import net.ralrivel.project.megrez.storage.db.WatchHistoryDao;

/**
 * @Description: 课程视频列表适配器
 */
public class StudyDetailAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {

    /**
     * Used to inflate rows, read colors and open the two DAOs.
     */
    private Context context;

    /**
     * Held by reference; expansion is read from each topic's extend flag, which this class never
     * writes.
     */
    private List<StudyCourseListDetailEntity> groups;

    public StudyDetailAdapter(Context context, List<StudyCourseListDetailEntity> groups) {
        this.context = context;
        this.groups = groups;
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
        StudyVideoHolder holder;
        StudyCourseVideoListEntity video = groups.get(groupPosition).getChildItem(childPosition);
        // A recycled row's tag supplies its holder; otherwise a row is inflated and its views are
        // looked up once.
        if (convertView == null || (holder = (StudyVideoHolder) convertView.getTag()) == null) {
            holder = new StudyVideoHolder(this);
            convertView = View.inflate(context, R.layout.study_detail_video_list_item, null);
            holder.playImage = (ImageView) convertView.findViewById(R.id.iv_video_play_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_video_name);
            holder.cacheImage = (ImageView) convertView.findViewById(R.id.iv_cache_complete);
            holder.watchedText = (TextView) convertView.findViewById(R.id.tv_watched);
            holder.dividerLine = convertView.findViewById(R.id.divider_line);
            convertView.setTag(holder);
        }
        holder.nameText.setText(video.getName());
        // The playing video gets the frame color and a visible play icon; the others are grey,
        // with the icon INVISIBLE, which still takes its layout space.
        holder.nameText.setTextColor(video.isPlaying() ? context.getResources().getColor(R.color.frame) : context.getResources().getColor(R.color.gray));
        holder.playImage.setVisibility(video.isPlaying() ? View.VISIBLE : View.INVISIBLE);
        // Only the last video of a topic shows the divider.
        holder.dividerLine.setVisibility(isLastChild ? View.VISIBLE : View.GONE);
        try {
            // Both lookups open a new DAO on every bind; if the cache lookup throws, the watched
            // lookup is skipped too, since both share one try block.
            boolean cached = new VideoDao(context).isCached(video.getId(), video.getResourceId(), video.getCourseVersionId());
            if (cached) {
                holder.cacheImage.setVisibility(View.VISIBLE);
            } else {
                holder.cacheImage.setVisibility(View.GONE);
            }
            boolean flag = new WatchHistoryDao(context).exists(video.getId(), video.getResourceId(), video.getCourseVersionId());
            // The label shows when a history record exists or the stored watch position is above
            // zero; no record and a position of 0 hide it, while 0 with a record still shows it.
            if (flag || video.getWatchSpot() > 0) {
                holder.watchedText.setVisibility(View.VISIBLE);
            } else {
                holder.watchedText.setVisibility(View.GONE);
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
        StudyTopicHolder holder;
        StudyCourseListDetailEntity topic = groups.get(groupPosition);
        if (convertView == null || (holder = (StudyTopicHolder) convertView.getTag()) == null) {
            holder = new StudyTopicHolder(this);
            convertView = View.inflate(context, R.layout.study_detail_topic_list_item, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_container);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_topic_name);
            holder.dividerLine = convertView.findViewById(R.id.divider_line);
            convertView.setTag(holder);
        }
        holder.nameText.setText(topic.getName());
        // The divider is hidden while the topic is extended, and the arrow below then points up;
        // both follow the extend flag, not isExpanded.
        holder.dividerLine.setVisibility(topic.isExtend() ? View.GONE : View.VISIBLE);
        List<StudyCourseVideoListEntity> videoList = topic.getVideoList();
        // A null or empty video list leaves nothing to expand, so the topic gets a grey down arrow
        // and a grey name.
        if (videoList != null && !videoList.isEmpty()) {
            holder.arrowImage.setImageResource(topic.isExtend() ? R.mipmap.arrow_up_blue : R.mipmap.arrow_down_blue);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            // Only topics with videos tag their container with the group position; for empty
            // topics the tag is not written.
            holder.container.setTag(groupPosition);
        } else {
            holder.arrowImage.setImageResource(R.mipmap.arrow_down_gray);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray));
        }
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

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks unhandled here, so the list falls back to its
        // default handling.
        return false;
    }

}
