/*
 * Binds a list of reply entities into a RecyclerView, one inflated reply row per entry.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder, which inflate
 * the row into a DiscussionReplyViewHolder and fill name, HTML content, identity badge, relative
 * date and avatar. Each delete button carries its position as a tag and is handled by onClick,
 * which forwards the position to the OnReplyDeleteListener when one is held. setReplies swaps the
 * whole list and refreshes every row.
 */
package net.ralrivel.project.megrez.function.study.discussion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.DiscussionReplyEntity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.CachingHtmlImageGetter;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * 全部回复
 */
public class DiscussionReplyAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context context;
    /**
     * Receives delete taps; onClick skips the call while it is null.
     */
    private OnReplyDeleteListener listener;
    /**
     * Must be non-null whenever the RecyclerView asks for getItemCount, which reads its size
     * directly.
     */
    private List<DiscussionReplyEntity> replies;

    public DiscussionReplyAdapter(Context context, List<DiscussionReplyEntity> replyList){
        this.context = context;
        this.replies = replyList;
    }

    public DiscussionReplyViewHolder createHolder(ViewGroup parent, int viewType){
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching.
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.study_discussion_reply_list_item, parent, false);
        DiscussionReplyViewHolder holder = new DiscussionReplyViewHolder(itemLayout);
        return holder;
    }

    public void setReplies(List<DiscussionReplyEntity> replies){
        // The new list replaces the old reference, and notifyDataSetChanged rebinds all visible
        // rows because no finer change is reported.
        this.replies = replies;
        notifyDataSetChanged();
    }

    public void bindHolder(DiscussionReplyViewHolder holder,int position){
        DiscussionReplyEntity entity = replies.get(position);
        holder.nameView.setText(entity.getChineseName());

        // A new image getter per bind, tied to this holder's content view.
        CachingHtmlImageGetter imageGetter = new CachingHtmlImageGetter(context);
        imageGetter.setTextView(holder.contentView);
        String content = AppContext.getInstance()
                .parseHtml(entity.getReplyContent(), imageGetter, null);
        holder.contentView.setText(content);

        // The icon is hidden only when service identity is 1 and shown otherwise, so a recycled
        // holder is reset.
        if(entity.getServiceIdentity() == 1){
            holder.identityIcon.setVisibility(View.GONE);

        } else {
            holder.identityIcon.setVisibility(View.VISIBLE);
        }
        Log.e("角色",entity.getServiceIdentity()+"");

        holder.dateView.setText(DateUtils.formatRelativeTime(entity.getReplyTime()));
        // Tag and listener are set on every bind so a recycled holder reports the position it
        // currently shows.
        holder.deleteButton.setTag(position);
        holder.deleteButton.setOnClickListener(this);
        // Only a non-blank path is loaded; otherwise the default avatar replaces any previously
        // loaded one.
        if(entity.getImagePath() != null && StringUtils2.isNotBlank(entity.getImagePath())){
            ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), entity.getImagePath(), holder.avatar, context.getResources().getDrawable(R.mipmap.default_avatar), new ReplyAvatarCallback());
        } else {
            holder.avatar.setImageResource(R.mipmap.default_avatar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        return this.replies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DiscussionReplyViewHolder) holder,position);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Only taps on the delete button id reach the listener, with the position bound in
        // bindHolder.
        if(v.getId() == R.id.study_discussion_reply_list_item_delete_btn){
            if(listener != null) {
                listener.onDeleteClick(position);
            }
        }
    }
}
