/*
 * Shows a list of PeopleEntity rows, each with an avatar, real name and check box, and lets a tap
 * on the row toggle that person's selection. Binding copies the entity's isChecked flag into the
 * check box and starts an asynchronous avatar load. MemberAvatarCallback applies that load only if
 * the view's tag still holds the requested URL. A click flips isChecked and isAvailable on the
 * entity in place, redraws that row, then reports the position and new state to the
 * OnPeopleCheckedListener. The list is held by reference, so the caller's entities carry the
 * updated flags.
 */
package net.ralrivel.project.megrez.function.choosepeople.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.PeopleEntity;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * Description：成员选择适配器
 *
 */

public class ChoosePeopleMemberAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * 父容器环境
     */
    private Context context;

    /**
     * 成员数据
     */
    private List<PeopleEntity> people;

    /**
     * 成员选择监听
     */
    private OnPeopleCheckedListener listener;

    /**
     * 构造方法
     * @param context 父容器环境
     * @param people 成员数据
     * @param listener 成员选择监听
     */
    public ChoosePeopleMemberAdapter(Context context, List<PeopleEntity> people, OnPeopleCheckedListener listener) {
        this.context = context;
        this.people = people;
        this.listener = listener;
    }

    /**
     * Inflates the row with the parent for layout parameters but without attaching it, since
     * RecyclerView attaches rows itself.
     */
    public MemberViewHolder createMemberViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(this, LayoutInflater.from(context).inflate(R.layout.choose_people_member_list_item, parent, false));
    }

    public void bindMemberViewHolder(MemberViewHolder holder, int position) {
        PeopleEntity item = people.get(position);

        // The listener and position tag are set on every bind because holders are recycled;
        // onClick reads this tag to find the entity, so a stale tag would toggle the wrong person.
        holder.container.setOnClickListener(this);
        holder.container.setTag(position);

        // The raw avatar value is stored as the tag first, so a recycled view never keeps the
        // previous row's URL; a late load for that old URL then fails the callback's tag
        // comparison.
        holder.avatar.setTag(item.getAvatar());
        if (StringUtils2.isNotBlank(item.getAvatar())) {
            // The full URL is the API base URL followed by the thumbnail path that AppContext
            // builds from the stored avatar value; the same string goes into the tag so the
            // callback can match it.
            String avatar = EnvironmentConfig.getInstance().getApiBaseUrl() + AppContext.getInstance().getThumbnailUrl(item.getAvatar());
            holder.avatar.setTag(avatar);
            ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), avatar, holder.avatar, context.getResources().getDrawable(R.mipmap.default_avatar), new MemberAvatarCallback(this));
        } else {
            // With a blank avatar no load is started and the default image is shown at once.
            holder.avatar.setImageResource(R.mipmap.default_avatar);
        }

        holder.name.setText(item.getRealName());
        // The box is checked only when the flag equals BooleanEnum.True's value; any other value
        // shows unchecked.
        holder.checkBox.setChecked(item.getIsChecked() == BooleanEnum.True.getValue());
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMemberViewHolder((MemberViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (v.getId() == R.id.choose_people_member_list_item_container) {
            PeopleEntity people = this.people.get(position);
            // Toggles between the True and False values; any value other than True counts as
            // unchecked and becomes True.
            people.setIsChecked(people.getIsChecked() == BooleanEnum.True.getValue() ? BooleanEnum.False.getValue() : BooleanEnum.True.getValue());
            // isAvailable is kept as the inverse of the checked state, so a checked person is
            // marked unavailable.
            people.setIsAvailable(people.getIsChecked() != BooleanEnum.True.getValue());
            notifyItemChanged(position);
            if (this.listener != null) {
                // The listener gets true only when the flag now equals True; with a null listener
                // the change is made but not reported.
                listener.onItemChecked(position, people.getIsChecked() != BooleanEnum.True.getValue() ? false : true);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemberViewHolder(parent, viewType);
    }
}
