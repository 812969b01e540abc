/*
 * Shows the chosen organization or team receivers, one row each with the name and user count.
 * Every row's delete area shares this adapter as its click listener and stores its position in the
 * view tag. onClick reads the position back and passes it to the OrgTeamDeleteListener set through
 * setListener.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;

public class OrgTeamAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Used only to inflate rows.
     */
    private Context context;
    /**
     * May be null, which shows as an empty list.
     */
    private List<NoticeChooseReceiverEntity> items;
    /**
     * Stays null until setListener is called; clicks are ignored until then.
     */
    private OrgTeamDeleteListener listener;

    public OrgTeamAdapter(Context context, List<NoticeChooseReceiverEntity> items) {
        this.context = context;
        this.items = items;
    }

    public OrgTeamViewHolder newViewHolder(ViewGroup parent, int viewType){
        View view= LayoutInflater.from(context).inflate(R.layout.notice_choose_receiver_result_org_team_list_item,parent,false);//!!!!!!不是用的context.getLayoutInflater
        OrgTeamViewHolder holder=new OrgTeamViewHolder(this,view);
        return holder;
    }

    public void setListener(OrgTeamDeleteListener listener) {
        this.listener = listener;
    }

    public void bindViewHolder(OrgTeamViewHolder holder, int position) {
        NoticeChooseReceiverEntity entity = this.items.get(position);
        holder.nameView.setText(entity.getName());
        holder.numView.setText(String.valueOf(entity.getUserCount()));
        // The tag stores the position from the last bind, which onClick reads back.
        holder.deleteView.setOnClickListener(this);
        holder.deleteView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OrgTeamViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed back from the Integer stored at bind.
        int position = (int) v.getTag();
        int id = v.getId();

        // Only the delete area has this adapter as its listener, but the id is still checked
        // before acting.
        if (id == R.id.notice_choose_receiver_result_org_team_list_item_delete_llay) {
            // Removing the item and refreshing the list are left to the listener.
            if (listener != null)
                listener.delete(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return newViewHolder(parent, viewType);
    }
}
