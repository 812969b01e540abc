/*
 * Lists study group members with checkboxes. The checked state lives in each entity's isChecked
 * value, not in the views. A tap on a row container flips that value in the shared item list, asks
 * RecyclerView to rebind the row, and reports the position and new state to the listener. Callers
 * can read the same list through getItems to collect the result.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.NoticeReceiverUsersEntity;

public class StudyGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<NoticeReceiverUsersEntity> items;
    /**
     * May be null; toggles still happen but are not reported.
     */
    private StudyGroupCheckListener listener;

    public StudyGroupAdapter(Context context, List<NoticeReceiverUsersEntity> items, StudyGroupCheckListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Returns the live list whose entities onClick modifies, not a copy.
     */
    public List<NoticeReceiverUsersEntity> getItems() {
        return items;
    }

    public StudyGroupViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notice_choose_receiver_study_group_list_item,parent, false);
        StudyGroupViewHolder holder = new StudyGroupViewHolder(this,view);
        return holder;
    }

    public void bindViewHolder(StudyGroupViewHolder holder, int position) {
        NoticeReceiverUsersEntity entity = this.items.get(position);
        // Every row shares this adapter as its listener; the tag stores the position from the last
        // bind.
        holder.container.setOnClickListener(this);
        holder.container.setTag(position);
        holder.nameView.setText(entity.getRealName());
        // Every row shows the same fixed avatar resource.
        holder.avatar.setImageResource(R.mipmap.demo_header1);
        // Only the True value counts as checked; any other value shows unchecked.
        holder.checkBox.setChecked(entity.getIsChecked() == BooleanEnum.True.getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the same as positions.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((StudyGroupViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed back from the Integer stored at bind.
        int position = (int) v.getTag();
        NoticeReceiverUsersEntity entity = this.items.get(position);
        int id = v.getId();

        if (id == R.id.notice_choose_receiver_study_group_list_item_container) {
            // True becomes False, and any other value becomes True.
            entity.setIsChecked(entity.getIsChecked()==BooleanEnum.True.getValue() ? BooleanEnum.False.getValue() : BooleanEnum.True.getValue());
            // The rebind updates the checkbox from the entity, so the view is not set here.
            notifyItemChanged(position);
            if(listener != null){
                // The state passed is read back from the entity after the toggle.
                listener.onCheckChanged(position,entity.getIsChecked()==BooleanEnum.True.getValue());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }
}
