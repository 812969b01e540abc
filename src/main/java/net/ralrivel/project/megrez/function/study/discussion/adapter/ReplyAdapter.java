/*
 * Renders the replies nested under one comment as ListView rows, each showing a relative reply
 * time and a single text that joins the replier's name and HTML-parsed reply content through a
 * string template. The part of that text up to the last full-width colon is colored with a
 * resource color. Views are looked up once per inflated row and reused through a
 * ReplyItemViewHolder stored in the row's tag.
 */
package net.ralrivel.project.megrez.function.study.discussion.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.DiscussionDetailReplyEntity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.widget.CachingHtmlImageGetter;

/**
 * 评论下的回复列表
 */
class ReplyAdapter extends BaseAdapter {

    private Context context;
    private List<DiscussionDetailReplyEntity> replies;

    public ReplyAdapter(Context context, List<DiscussionDetailReplyEntity> replies){
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return replies==null? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyItemViewHolder holder;
        // Only a null convertView is inflated; any other is expected to carry a
        // ReplyItemViewHolder tag, since this adapter has a single row type.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.study_discussion_comment_reply_list_item, parent, false);
            holder = new ReplyItemViewHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.study_discussion_comment_reply_list_item_container);
            holder.nameContentView = (TextView) convertView.findViewById(R.id.study_discussion_comment_reply_list_item_name_content);
            holder.replyTimeView = (TextView) convertView.findViewById(R.id.study_discussion_comment_reply_list_item_reply_time);
            convertView.setTag(holder);
        }else{
            holder = (ReplyItemViewHolder) convertView.getTag();
        }
        DiscussionDetailReplyEntity entity = replies.get(position);
        String dateRelative = DateUtils.formatRelativeTime(entity.getReplyTime());
        holder.replyTimeView.setText(dateRelative);

        // A new image getter per row, tied to the combined name and content view.
        CachingHtmlImageGetter imageGetter = new CachingHtmlImageGetter(context);
        imageGetter.setTextView(holder.nameContentView);
        String content = AppContext.getInstance().parseHtml(entity.getReplyContent(), imageGetter, null);
        // The template receives the name first and the parsed content second.
        String nameContent = String.format(context.getString(R.string.study_discussion_comment_reply_list_item_name_content), entity.getChineseName(), content);
        SpannableStringBuilder ssb = new SpannableStringBuilder(nameContent);
        // 名字部分（到最后一个全角冒号为止）着色
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_4c98cf)),0,nameContent.lastIndexOf("：")+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.nameContentView.setText(ssb);
        return convertView;
    }
}
