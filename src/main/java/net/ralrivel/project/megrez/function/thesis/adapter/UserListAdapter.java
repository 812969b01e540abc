/*
 * RecyclerView adapter that lists ThesisUserEntity names as single text rows, with add and remove
 * operations that each refresh the whole list. Each bind stores the row position as the text
 * view's tag and routes clicks through this adapter's onClick, which passes the position to a
 * registered ItemClickListener. The list given to the constructor is used and returned as is, so
 * whoever holds it sees additions and removals.
 */
package net.ralrivel.project.megrez.function.thesis.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.ThesisUserEntity;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class UserListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<ThesisUserEntity> users;
    private ItemClickListener clickListener;

    public UserListAdapter(List<ThesisUserEntity> users) {
        this.users = users;

    }

    public List<ThesisUserEntity> getUsers() {
        return users;
    }

    public TextViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View rootView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_volunteer_recycler_item, parent, false);
        return new TextViewHolder(rootView);
    }

    /**
     * A null or empty list, or a blank id, leaves everything unchanged.
     */
    public void removeById(String id) {
        if (users == null || users.isEmpty() || StringUtils2.isBlank(id)) {
            return;
        }
        Iterator<ThesisUserEntity> iterator = users.iterator();
        while (iterator.hasNext()) {
            ThesisUserEntity next = iterator.next();
            // Calling equals on the non-blank id means an entity with a null id simply fails the
            // match.
            if (id.equals(next.getId())) {
                iterator.remove();
                users.remove(next);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * A null user is ignored. Otherwise isDefined is set to 0 before the user is appended, which
     * requires a non-null list.
     */
    public void addUser(ThesisUserEntity user) {
        if (user != null) {
            user.setIsDefined(0);
            users.add(user);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The tag gives onClick the position as it was at bind time, and one adapter instance serves
     * as the click listener for every row.
     */
    public void bindItem(TextViewHolder viewHolder, int position) {
        viewHolder.textView.setText(users.get(position).getName());
        viewHolder.textView.setTag(position);

        viewHolder.textView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TextViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        int position = 0;
        switch (viewId) {
            // Only clicks on tv_content views are forwarded, with the position taken from the tag
            // set in bindItem.
            case R.id.tv_content:
                position = (int) v.getTag();
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }
}
