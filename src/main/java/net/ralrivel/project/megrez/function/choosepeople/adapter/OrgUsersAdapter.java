/*
 * Shows every user of an organisation as a row with avatar, real name and check box, and toggles a
 * user's isChecked flag on tap. Binding loads the avatar and hands the result to
 * OrgUserAvatarCallback, which applies it only if the row's tag still matches. A click flips the
 * flag on the entity, redraws the row and reports the position and new state to the
 * OnOrgUserCheckedListener. getPeople exposes that same list, so callers can read the flags
 * afterwards. Unlike the member list, a click here leaves isAvailable untouched.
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
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * Description：组织架构下所有成员的列表适配器
 *
 */

public class OrgUsersAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * 父容器环境
     */
    private Context context;

    /**
     * 项目列表数据
     */
    private List<PeopleEntity> people;

    /**
     * 选择该条目监听
     */
    private OnOrgUserCheckedListener listener;

    /**
     * 构造方法
     * @param context 父容器环境
     * @param people 项目列表数据
     * @param listener 选择该条目监听
     */
    public OrgUsersAdapter(Context context, List<PeopleEntity> people, OnOrgUserCheckedListener listener) {
        this.context = context;
        this.people = people;
        this.listener = listener;
    }

    /**
     * 返回项目列表数据
     * @return 项目列表数据
     */
    public List<PeopleEntity> getPeople() {
        // Returns the list held by this adapter, so flags set by clicks show up through it.
        return people;
    }

    public OrgUserViewHolder createOrgUserViewHolder(ViewGroup parent, int viewType) {
        return new OrgUserViewHolder(this, LayoutInflater.from(context).inflate(R.layout.choose_people_org_users_list_item, parent, false));
    }

    public void bindOrgUserViewHolder(OrgUserViewHolder holder, int position) {
        PeopleEntity item = people.get(position);

        holder.container.setOnClickListener(this);
        holder.container.setTag(position);
        holder.name.setText(item.getRealName());

        if (StringUtils2.isNotBlank(item.getAvatar())) {
            // The stored avatar path is appended to the API base URL as is, with no thumbnail
            // conversion.
            String avatar = EnvironmentConfig.getInstance().getApiBaseUrl() + item.getAvatar();
            // The tag is set only when an image is loaded; rows without an avatar have their
            // tag cleared.
            holder.avatar.setTag(avatar);
            ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), avatar, holder.avatar, context.getResources().getDrawable(R.mipmap.default_avatar), new OrgUserAvatarCallback(this));
        } else {
            holder.avatar.setTag(null);
            holder.avatar.setImageResource(R.mipmap.default_avatar);
        }

        // The box is checked only when the flag equals BooleanEnum.True's value.
        holder.checkBox.setChecked(item.getIsChecked() == BooleanEnum.True.getValue());
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id names a row only while the list's order
        // stays the same.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrgUserViewHolder((OrgUserViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set while binding and is read before the id check.
        int position = (Integer) v.getTag();
        PeopleEntity people = this.people.get(position);
        if (v.getId() == R.id.choose_people_org_users_list_item_container) {
            // Toggles between the True and False values; any non-True value becomes True.
            people.setIsChecked(people.getIsChecked() == BooleanEnum.True.getValue() ? BooleanEnum.False.getValue() : BooleanEnum.True.getValue());
            notifyItemChanged(position);
            if (listener != null) {
                // With a null listener the flag still changes but nothing is reported.
                listener.onOrgUserChecked(position, people.getIsChecked() == BooleanEnum.True.getValue());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrgUserViewHolder(parent, viewType);
    }
}
