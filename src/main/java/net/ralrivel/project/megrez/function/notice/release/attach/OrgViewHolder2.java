/*
 * Caches the child views of one organisation row so they are looked up once per holder rather than
 * on every bind. It also keeps a reference to the ChooseReceiverAdapter that created it.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

/**
 * item的缓存类
 */
public class OrgViewHolder2 extends RecyclerView.ViewHolder {
    final ChooseReceiverAdapter adapter;
    /**ItemViewContainer*/
    RelativeLayout itemContainer;                                                        //每一选项组的容器
    
    /**单选有关*/
    CheckBox checkBox;                                                                   //单选框
    
    /**内容有关*/
    TextView nameText;                                                                   //组织名称
    TextView numText;                                                                    //组织人数
    
    /**箭头容器*/
    LinearLayout arrowParent;                                                            //箭头容器
    ImageView arrowImage;                                                                //箭头图片
    
    /**
     * 初始化OrgViewHolder2
     */
    public OrgViewHolder2(ChooseReceiverAdapter adapter, View itemView) {
        // Must run first, because RecyclerView.ViewHolder rejects a null itemView and stores the
        // one it is given.
        super(itemView);
        this.adapter = adapter;
        // These lookups assume itemView was inflated from the organisation row layout. A missing
        // id makes findViewById return null, and a view of another type makes the cast throw
        // ClassCastException.
        itemContainer = (RelativeLayout) itemView.findViewById(R.id.notice_choose_receiver_detail_org_list_item_container);
        checkBox = (CheckBox) itemView.findViewById(R.id.notice_choose_receiver_detail_org_list_item_CheckBox);
        nameText = (TextView) itemView.findViewById(R.id.notice_choose_receiver_detail_org_list_item_name);
        numText = (TextView) itemView.findViewById(R.id.notice_choose_receiver_detail_org_list_item_num);
        arrowParent = (LinearLayout) itemView.findViewById(R.id.notice_choose_receiver_detail_org_list_item_arrow_parent);
        arrowImage = (ImageView) itemView.findViewById(R.id.notice_choose_receiver_detail_org_list_item_arrow);
    }

}
