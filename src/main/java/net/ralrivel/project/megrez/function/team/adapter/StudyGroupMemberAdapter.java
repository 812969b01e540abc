/*
 * Feeds an AdapterView with study group members, where each entity's show type picks one of three
 * row layouts: a plain tag label, a manager row, or a student row with a letter header. Student
 * headers come from the SectionIndexer methods, which treat the first character of each sort key
 * as the section number. Manager and student rows carry their position as the container tag, and
 * onClick hands that position to the MemberClickListener set by the caller. Names, the "me" marker
 * and the inactive marker all depend on the user held in UserSession.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.dictionary.ShowTypeEnum;
import net.ralrivel.project.megrez.entity.StudyGroupDetailUserEntity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

/**
 * 学习群组成员list
 */
public class StudyGroupMemberAdapter extends BaseAdapter implements OnClickListener, SectionIndexer {

    /** 学习群组成员列表. */
    private List<StudyGroupDetailUserEntity> entities = null;
    /** Adapter Context */
    private Context context;
    /** 群组成员点击回调. */
    private MemberClickListener listener;
    /** 用户会话. */
    private UserSession userSession;

    /**
     * The list is kept by reference, not copied, so changes to it appear after
     * notifyDataSetChanged.
     */
    public StudyGroupMemberAdapter(Context context, List<StudyGroupDetailUserEntity> list) {
        this.context = context;
        entities = list;
    }

    /**
     * 获取显示名.
     * 
     * @param entity 团队成员实体
     * @return 显示名
     */
    public String getDisplayName(StudyGroupDetailUserEntity entity) {
        if (entity == null) {
            return null;
        }
        // 教师或者系统管理员看名字
        User currentUser = UserSession.getInstance().getCurrentUser();
        // For example, a teacher or admin viewer sees the real name even when a nick is set. A
        // viewer in another role sees the nick, or the real name when the nick is blank. The
        // current user must be non-null.
        if (currentUser.getRoleCode() == RoleTypeEnum.Teacher.getValue()
                || currentUser.getRoleCode() == RoleTypeEnum.Admin.getValue()) {
            return entity.getRealName();
        }
        // 其他角色看昵称
        if (StringUtils2.isBlank(entity.getNick())) {
            return entity.getRealName();
        }
        return entity.getNick();
    }

    /**
     * Positions outside 0 to getCount() minus 1 throw from List.get.
     */
    public StudyGroupDetailUserEntity getEntity(int position) {
        return entities.get(position);
    }

    /**
     * 设置成员的点击回调.
     * 
     * @param listener 回调方法
     */
    public void setOnMemberClickListener(MemberClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top for the first entity whose sort key, uppercased, starts with the
        // character whose code is section; blank keys are skipped. For example, keys "", "b1",
        // "B2" with section 66 ('B') give 1.
        for (int i = 0; i < getCount(); i++) {
            String sortKey = entities.get(i).getSortKey();
            if (!StringUtils2.isBlank(sortKey)) {
                char firstChar = sortKey.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        // -1 means no entity's key starts with that section character.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the key's first character as its int code; a null or empty sort key at this
        // position throws.
        return entities.get(position).getSortKey().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // Section numbers are character codes, with no section array behind them.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudyGroupDetailUserEntity entity = getEntity(position);
        // The three show-type checks run in turn; a show type matching none of them returns
        // convertView as passed in, which can be null.
        if (entity.getShowType() == ShowTypeEnum.Tag.getValue()) {
            TagViewHolder holder;
            // A recycled view is reused only if its tag holds this row kind's holder; a view from
            // another kind is replaced by a fresh inflation.
            if (convertView != null && convertView.getTag() instanceof TagViewHolder
                    && (TagViewHolder) convertView.getTag() != null) {
                holder = (TagViewHolder) convertView.getTag();
            } else {
                holder = new TagViewHolder();
                // Inflated with no parent, so the layout root's layout_* attributes are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.team_list_item_tags, null);
                holder.tagText = (TextView) convertView.findViewById(R.id.tv_team_list_item_tags_tag);
                convertView.setTag(holder);
            }

            if (entity.getShowType() == ShowTypeEnum.Tag.getValue()) {
                // Tag rows stay non-clickable and get no container listener, so they never reach
                // the member callback; the real name field holds the label text.
                convertView.setClickable(false);
                holder.tagText.setText(entity.getRealName());
            }
        }
        if (entity.getShowType() == ShowTypeEnum.Manager.getValue()) {
            TeacherViewHolder holder;
            if (convertView != null && convertView.getTag() instanceof TeacherViewHolder
                    && (TeacherViewHolder) convertView.getTag() != null) {
                holder = (TeacherViewHolder) convertView.getTag();
            } else {
                holder = new TeacherViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.team_list_item_teachers, null);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.teacher_container);
                holder.inactiveText = (TextView) convertView.findViewById(R.id.team_inactive_tv);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_teacher_name);
                holder.avatar = (RoundedImageView) convertView.findViewById(R.id.iv_avatar);
                holder.meText = (TextView) convertView.findViewById(R.id.team_me_tv);
                convertView.setTag(holder);
            }

            if (entity.getShowType() == ShowTypeEnum.Manager.getValue()) {
                // 开放点击回调.
                convertView.setClickable(true);
                String name = getDisplayName(entity);
                // 显示"我"
                if (entity.getUserId().equals(UserSession.getInstance().getCurrentUser().getUserId())) {
                    holder.meText.setVisibility(View.VISIBLE);
                } else {
                    holder.meText.setVisibility(View.GONE);
                }

                // 已激活用户不显示未激活标记
                if (entity.getState() == 1) {
                    holder.inactiveText.setVisibility(View.GONE);
                } else {
                    // 学生不显示未激活标记
                    if (userSession.getInstance().getCurrentUser().getRoleCode() != RoleTypeEnum.Student.getValue()) {
                        holder.inactiveText.setVisibility(View.VISIBLE);
                    } else {
                        holder.inactiveText.setVisibility(View.GONE);
                    }
                }

                holder.nameText.setText(name);
                AppUtils.loadAvatar(context, holder.avatar, AppContext.getInstance().getThumbnailUrl(
                        entity.getAvatar()));

                // 设置条目点击事件
                holder.container.setOnClickListener(this);
                // The position tag is refreshed on every bind so that onClick reports the current
                // row after recycling.
                holder.container.setTag(position);
            }
        }
        if (entity.getShowType() == ShowTypeEnum.Student.getValue()) {
            StudentViewHolder holder;
            if (convertView != null && convertView.getTag() instanceof StudentViewHolder
                    && (StudentViewHolder) convertView.getTag() != null) {
                holder = (StudentViewHolder) convertView.getTag();
            } else {
                holder = new StudentViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.study_group_list_item_members, null);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.student_container);
                holder.sortKeyText = (TextView) convertView.findViewById(R.id.sort_key);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_member_name);
                holder.avatar = (RoundedImageView) convertView.findViewById(R.id.iv_avatar);
                holder.inactiveText = (TextView) convertView.findViewById(R.id.team_inactive_tv);
                holder.meText = (TextView) convertView.findViewById(R.id.team_me_tv);
                holder.divider = convertView.findViewById(R.id.divider_line);
                convertView.setTag(holder);
            }

            if (entity.getShowType() == ShowTypeEnum.Student.getValue()) {

                // 已激活用户不显示未激活标记
                if (entity.getState() == 1) {
                    holder.inactiveText.setVisibility(View.GONE);
                } else {
                    // 当前角色为学生时不显示未激活标记
                    if (userSession.getInstance().getCurrentUser().getCurrentRoleCode() != RoleTypeEnum.Student.getValue()) {
                        holder.inactiveText.setVisibility(View.VISIBLE);
                    } else {
                        holder.inactiveText.setVisibility(View.GONE);
                    }
                }
                // 开放点击回调.
                convertView.setClickable(true);
                // The letter header shows only on the first row of its section. For example, sort
                // keys "A", "A", "B" give section 65 for rows 0 and 1, whose first position is 0,
                // so row 0 shows a header, row 1 does not, and row 2 starts "B".
                if (position == getPositionForSection(getSectionForPosition(position))) {
                    holder.sortKeyText.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.sortKeyText.setText(entity.getSortKey());
                } else {
                    holder.sortKeyText.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                }
                String name = getDisplayName(entity);
                // 显示"我"
                if (entity.getUserId().equals(UserSession.getInstance().getCurrentUser().getUserId())) {
                    holder.meText.setVisibility(View.VISIBLE);
                } else {
                    holder.meText.setVisibility(View.GONE);
                }
                holder.nameText.setText(name);
                AppUtils.loadAvatar(context, holder.avatar, AppContext.getInstance().getThumbnailUrl(
                        entity.getAvatar()));
                // 设置条目点击事件
                holder.container.setOnClickListener(this);
                holder.container.setTag(position);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the manager and student containers carry a position tag and this listener, so other
        // ids are ignored; with no listener set the click is dropped.
        if (v.getId() == R.id.teacher_container || v.getId() == R.id.student_container) {
            int position = (int) v.getTag();
            if (listener != null) {
                listener.onMemberClick(position);
            }
        }
    }
}
