/*
 * Holds the views of one org row for OrgListAdapter: the clickable container with check box and
 * name, the arrow area that opens the org's sub-page, and the show-all area. Each view is looked
 * up once by id at creation, and the adapter reads these package-visible fields while binding.
 */
package net.ralrivel.project.megrez.function.choosepeople.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class OrgViewHolder extends RecyclerView.ViewHolder {

    /**
     * 所属适配器
     */
    final OrgListAdapter adapter;

    /**
     * 条目根容器
     */
    LinearLayout container;

    /**
     * 选择框
     */
    CheckBox checkBox;

    /**
     * 名称
     */
    TextView name;

    /**
     * 三角容器
     */
    LinearLayout arrowParent;

    /**
     * 三角
     */
    ImageView arrow;

    /**
     * 显示全部成员
     */
    LinearLayout showAllParent;

    public OrgViewHolder(OrgListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.container = (LinearLayout) itemView.findViewById(R.id.choose_org_list_item_container);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.choose_org_list_item_CheckBox);
        this.name = (TextView) itemView.findViewById(R.id.choose_org_list_item_name);
        // arrowParent and showAllParent are the click targets OrgListAdapter tags with the
        // position, and at most one of them is visible; the arrow image itself gets no listener
        // from the adapter.
        this.arrowParent = (LinearLayout) itemView.findViewById(R.id.choose_org_list_item_arrow_parent);
        this.arrow = (ImageView) itemView.findViewById(R.id.choose_org_list_item_arrow);
        this.showAllParent = (LinearLayout) itemView.findViewById(R.id.choose_org_list_item_show_all_parent);
    }
}
