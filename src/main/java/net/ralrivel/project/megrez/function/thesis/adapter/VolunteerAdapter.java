/*
 * RecyclerView adapter for three fixed volunteer slots. Each slot shows the VolunteerEnum label
 * for its position and the chosen user's name, or nothing. A slot is a ThesisUserEntity that
 * counts as empty when its id and name are unset. fillVolunteer copies a user into the first empty
 * slot, clearById blanks the slot holding an id, and isAllFilled checks whether every slot is
 * taken; each change refreshes all rows. A tap on a slot's icon is passed on, with the slot
 * position, to an AdapterView.OnItemClickListener.
 */
package net.ralrivel.project.megrez.function.thesis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.VolunteerEnum;
import net.ralrivel.project.megrez.entity.ThesisUserEntity;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class VolunteerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<ThesisUserEntity> volunteers;
    private AdapterView.OnItemClickListener itemClickListener;
    private Context context;

    /**
     * A given list is padded in place, so a list of one becomes [given, blank, blank] and the
     * caller's list gains the two new entries.
     */
    public VolunteerAdapter(List<ThesisUserEntity> list, Context context) {
        this.context = context;
        // pad the list to three volunteer slots
        if (list == null) {
            list = new ArrayList<>();
            list.add(new ThesisUserEntity());
            list.add(new ThesisUserEntity());
            list.add(new ThesisUserEntity());
        } else if (list != null && list.size() == 1) {
            list.add(new ThesisUserEntity());
            list.add(new ThesisUserEntity());
        } else if (list != null && list.size() == 2) {
            list.add(new ThesisUserEntity());
        }
        this.volunteers = list;
    }

    public List<ThesisUserEntity> getVolunteers() {
        return volunteers;
    }

    public VolunteerViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View rootView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_volunteer_item, parent, false);
        return new VolunteerViewHolder(rootView);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The user's id and name are copied into the slot's own entity, not stored as the user object.
     * If no slot is empty, nothing is filled, but the list is still refreshed.
     */
    public void fillVolunteer(ThesisUserEntity user) {
        if (user == null) {
            return;
        }
        for (ThesisUserEntity user2 : volunteers) {
            if (!StringUtils2.isNotBlank(user2.getId()) && !StringUtils2.isNotBlank(user2.getName())) {
                user2.setId(user.getId());
                user2.setName(user.getName());
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true after blanking the first slot whose id matches. Returns false for a blank id, a
     * null or empty list, or no match. The entity stays in its place, so the slot count is
     * unchanged.
     */
    public boolean clearById(String id) {
        if (volunteers == null || volunteers.isEmpty() || StringUtils2.isBlank(id)) {
            return false;
        }
        for (ThesisUserEntity user : volunteers) {
            if (id.equals(user.getId())) {
                user.setId("");
                user.setName("");
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    public boolean isAllFilled() {
        boolean flag = true;
        // A slot counts as filled only when both id and name are non-blank, and the scan stops at
        // the first slot that fails.
        for (ThesisUserEntity user : volunteers) {
            if (!StringUtils2.isBlank(user.getId()) && !StringUtils2.isBlank(user.getName())) {
            } else {
                flag = false;
                break;
            }
        }
        return flag;
    }

    public void bindItem(VolunteerViewHolder viewHolder, int position) {
        // Clearing the name for a blank slot keeps a recycled holder from showing an earlier name.
        if (StringUtils2.isBlank(volunteers.get(position).getName())) {
            viewHolder.iconImage.setVisibility(View.GONE);
            viewHolder.nameText.setText("");
        } else {
            viewHolder.iconImage.setVisibility(View.VISIBLE);
            viewHolder.nameText.setText(volunteers.get(position).getName());
        }
        // The remove text copies the icon visibility just set, so the two appear and disappear
        // together.
        viewHolder.itemView.findViewById(R.id.frist_volunteer_remove_txt).setVisibility(viewHolder.iconImage.getVisibility());
        // VolunteerEnum.getList() must have an entry for each of the three positions.
        viewHolder.contentText.setText(VolunteerEnum.getList().get(position).getName());
        viewHolder.iconImage.setTag(position);

        viewHolder.iconImage.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // bindItem reads positions 0 to 2, which the constructor's padding supplies for null,
        // one-entry and two-entry lists.
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VolunteerViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // The tag set in bindItem supplies the slot position; null and 0 are passed as the
        // AdapterView and the id.
        int position = (int) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, position, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }
}
