/*
 * Holds the views of one member row for ChoosePeopleMemberAdapter, looking each one up once by id
 * when the row is created so later binds reuse them. The fields are package-visible because the
 * adapter reads them directly while binding.
 */
package net.ralrivel.project.megrez.function.choosepeople.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

public class MemberViewHolder extends RecyclerView.ViewHolder {

    /**
     * 所属适配器
     */
    final ChoosePeopleMemberAdapter adapter;

    /**
     * 条目根容器
     */
    RelativeLayout container;

    /**
     * 选择框
     */
    CheckBox checkBox;

    /**
     * 头像
     */
    RoundedImageView avatar;

    /**
     * 姓名
     */
    TextView name;

    public MemberViewHolder(ChoosePeopleMemberAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each cast must match the view type declared in choose_people_member_list_item, or
        // building the holder throws ClassCastException; the container id is also the one onClick
        // checks before toggling.
        this.container = (RelativeLayout) itemView.findViewById(R.id.choose_people_member_list_item_container);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.choose_people_member_list_item_CheckBox);
        this.avatar = (RoundedImageView) itemView.findViewById(R.id.choose_people_member_list_item_avatar);
        this.name = (TextView) itemView.findViewById(R.id.choose_people_member_list_item_name);
    }
}
