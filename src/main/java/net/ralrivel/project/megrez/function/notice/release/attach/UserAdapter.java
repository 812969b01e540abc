/*
 * Shows the chosen individual receivers, each with a name, an avatar and a delete area. An avatar
 * with a URL is fetched through ImageLoader2 from the API base URL plus a thumbnail path. The view
 * is tagged with that URL so AvatarLoadCallback can tell whether the result still belongs to the
 * row. Delete clicks carry the bound position in the view tag and go to the UserDeleteListener set
 * through setListener.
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
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

public class UserAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Used to inflate rows and load the default avatar drawable.
     */
    private Context context;
    /**
     * May be null, which shows as an empty list.
     */
    private List<NoticeChooseReceiverEntity> items;
    /**
     * Stays null until setListener is called; clicks are ignored until then.
     */
    private UserDeleteListener listener;

    public UserAdapter(Context context, List<NoticeChooseReceiverEntity> items) {
        this.context = context;
        this.items = items;
    }

    public UserViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notice_choose_receiver_result_user_list_item,parent,false);
        UserViewHolder holder = new UserViewHolder(this,view);
        return holder;
    }

    /**
     * Replaces any earlier listener.
     */
    public void setListener(UserDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * This bind also starts an asynchronous avatar load for rows whose image URL is not blank.
     */
    public void bindViewHolder(UserViewHolder holder, int position) {
        NoticeChooseReceiverEntity entity = this.items.get(position);
        holder.nameView.setText(entity.getName());
        holder.deleteView.setOnClickListener(this);
        // The tag stores the position from the last bind, which onClick reads back.
        holder.deleteView.setTag(position);

        // A blank or empty image URL takes the default-avatar branch.
        if(StringUtils2.isNotBlank(entity.getImgUrl())) {
            // The full URL is the environment's API base URL joined with the thumbnail path made
            // from the entity's image path.
            String imgUrl = EnvironmentConfig.getInstance().getApiBaseUrl() + AppContext.getInstance().getThumbnailUrl(entity.getImgUrl());
            // The tag must be set before the load starts so AvatarLoadCallback can match the
            // finished URL against the view.
            holder.avatar.setTag(imgUrl);
            // The application context is used for loading. The default avatar is passed as the
            // placeholder, and the callback decides the final image.
            ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), imgUrl, holder.avatar, this.context.getResources().getDrawable(R.mipmap.default_avatar), new AvatarLoadCallback(this));
        }else{
            // Rows without an image URL fall back to the default avatar, which also clears any
            // image left from recycling; the cleared tag keeps a late load from another row off it.
            holder.avatar.setTag(null);
            holder.avatar.setImageResource(R.mipmap.default_avatar);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((UserViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed back from the Integer stored at bind.
        int position = (int) v.getTag();
        int id = v.getId();

        // Only the delete area has this adapter as its listener, but the id is still checked.
        if (id == R.id.notice_choose_receiver_result_user_list_item_delete_llay) {
            if (listener != null)
                listener.delete(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }
}
