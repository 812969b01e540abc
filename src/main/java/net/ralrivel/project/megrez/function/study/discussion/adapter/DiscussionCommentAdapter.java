/*
 * Feeds a ListView with a discussion's rows from one shared list of comment entities, where an
 * entity with layout type 1 becomes a subject row and any other entity a comment row. getView
 * picks the row kind through getItemViewType and hands the recycled view to bindSubjectView or
 * bindCommentView, each of which reuses the holder stored in the view's tag or inflates a new
 * layout. Comment rows fill a nested ReplyAdapter list and report reply taps through onClick to
 * the registered OnCommentClickListener with the row position. appendComments and replaceComments
 * change the held list in place, with replaceComments keeping element 0, and then call
 * notifyDataSetChanged.
 */
package net.ralrivel.project.megrez.function.study.discussion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.DiscussionDetailCommentEntity;
import net.ralrivel.project.megrez.entity.DiscussionDetailReplyEntity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.widget.CachingHtmlImageGetter;
import net.ralrivel.project.megrezlib.widget.ListViewForScrollView;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

import org.apache.commons.lang.StringUtils;

/**
 * 留言评论视图适配器
 */
public class DiscussionCommentAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;
    /**
     * Held by reference as passed in, so appendComments and replaceComments change the caller's
     * list too.
     */
    private List<DiscussionDetailCommentEntity> comments;
    /**
     * Type ids returned by getItemViewType; both must stay between 0 and getViewTypeCount() - 1,
     * that is 0 or 1.
     */
    private int subjectViewType = 0;
    private int commentViewType = 1;
    /**
     * Optional; reply taps are ignored while it is null.
     */
    private OnCommentClickListener clickListener;
    private String discussionId;
    private String discussionType;

    /**
     * The list is kept as given; if it is null, getCount reports zero rows until appendComments or
     * replaceComments supplies one.
     */
    public DiscussionCommentAdapter(Context context, List<DiscussionDetailCommentEntity> comments){
        this.context = context;
        this.comments = comments;
    }

    public void setDiscussionInfo(String discussionId, String discussionType){
        this.discussionId = discussionId;
        this.discussionType = discussionType;
    }

    /**
     * 显示主题栏
     */
    private View bindSubjectView(View subjectItemLayout, DiscussionDetailCommentEntity entity){
        SubjectViewHolder holder;
        // A view without a holder tag is treated as unusable and a fresh layout is inflated, which
        // also covers the first call with a null view.
        if(subjectItemLayout==null
                || (SubjectViewHolder)subjectItemLayout.getTag()==null){
            holder = new SubjectViewHolder();
            subjectItemLayout = LayoutInflater.from(context).inflate(R.layout.study_discussion_comment_list_subject_item, null);
            holder.subjectNameView = (TextView) subjectItemLayout.findViewById(R.id.activity_discussion_name_tv);
            holder.subjectDateView = (TextView) subjectItemLayout.findViewById(R.id.activity_discussion_date_tv);
            holder.contentWebView = (WebView) subjectItemLayout.findViewById(R.id.discussion_comment_list_adapter_webview);
            subjectItemLayout.setTag(holder);
        }else{
            holder = (SubjectViewHolder) subjectItemLayout.getTag();
        }
        // The subject name is inserted into a string resource template via String.format.
        holder.subjectNameView.setText(String.format(context.getString(R.string.study_discussion_subject_name), entity.getSubjectName()));
        String date = entity.getSubjectDate();
        if (date != null && !date.isEmpty()) {
            holder.subjectDateView.setText(date);
        }

        // String.valueOf guarantees a non-null string here, and the WebView is loaded only when
        // that string is non-empty.
        String htmlContent = String.valueOf(AppContext.getInstance().htmlToText(entity.getSubjectContent()));
        if (!StringUtils.isEmpty(htmlContent)){
            holder.contentWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        }
        return subjectItemLayout;
    }

    private View bindCommentView(View commentItemLayout, DiscussionDetailCommentEntity entity,int position){
        CommentViewHolder holder;
        if(commentItemLayout==null
                || (CommentViewHolder)commentItemLayout.getTag()==null){
            holder = new CommentViewHolder();
            commentItemLayout = LayoutInflater.from(context).inflate(R.layout.study_discussion_comment_list_item, null);
            holder.container = (RelativeLayout) commentItemLayout.findViewById(R.id.study_discussion_comment_list_item_container);
            holder.container.setTag(position);
            holder.avatar = (RoundedImageView) commentItemLayout.findViewById(R.id.study_discussion_comment_list_item_avatar);
            holder.identityIcon = (ImageView) commentItemLayout.findViewById(R.id.study_discussion_comment_list_item_identity);
            holder.nameView = (TextView) commentItemLayout.findViewById(R.id.study_discussion_comment_list_item_name);
            holder.contentView = (TextView) commentItemLayout.findViewById(R.id.study_discussion_comment_list_item_content);
            holder.dateView = (TextView) commentItemLayout.findViewById(R.id.study_discussion_comment_list_item_date);
            holder.editButton = (ImageButton) commentItemLayout.findViewById(R.id.study_discussion_comment_list_item_edit_btn);
            holder.deleteButton = (ImageButton) commentItemLayout.findViewById(R.id.study_discussion_comment_list_item_delete_btn);
            holder.replyCountView = (TextView) commentItemLayout.findViewById(R.id.study_discussion_comment_list_item_reply_textview);
            holder.replyButton = (LinearLayout) commentItemLayout.findViewById(R.id.study_discussion_comment_list_item_reply_btn);
            holder.replyList = (ListViewForScrollView) commentItemLayout.findViewById(R.id.study_discussion_comment_list_item_reply_rc);
            // The nested reply list draws no dividers and is made non-focusable so it does not
            // take focus inside the outer row.
            holder.replyList.setDivider(null);
            holder.replyList.setFocusable(false);
            commentItemLayout.setTag(holder);
        }else{
            holder = (CommentViewHolder) commentItemLayout.getTag();
        }
        // Listener and tag are set on every bind, not only at inflation, so a recycled row reports
        // the position it currently shows; onClick reads this tag back.
        holder.replyButton.setOnClickListener(this);
        holder.replyButton.setTag(position);

        holder.nameView.setText(entity.getChineseUserName());

        // A new image getter is created per bind and tied to this row's content view.
        CachingHtmlImageGetter imageGetter = new CachingHtmlImageGetter(context);
        imageGetter.setTextView(holder.contentView);
        holder.contentView.setText(AppContext.getInstance().parseHtml(entity.getPostContent(), imageGetter, null));

        String postDate = DateUtils.formatRelativeTime(entity.getPostDate());
        holder.dateView.setText(postDate);
        int identity = entity.getIdentity();
        // The identity badge is shown only when identity equals BooleanEnum.False's value and is
        // hidden otherwise, so a recycled row is reset.
        holder.identityIcon.setVisibility(identity == BooleanEnum.False.getValue() ? View.VISIBLE : View.GONE);
        String imagePath = entity.getImagePath();
        // With a non-blank path the avatar goes through ImageLoader2 with the default avatar
        // drawable and an AvatarLoadCallback; otherwise the default is set directly, replacing any
        // image left from an earlier bind.
        if(net.ralrivel.project.megrezlib.util.StringUtils2.isNotBlank(imagePath)){
            ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), imagePath, holder.avatar, context.getResources().getDrawable(R.mipmap.default_avatar), new AvatarLoadCallback());
        }else{
            holder.avatar.setImageResource(R.mipmap.default_avatar);
        }

        List<DiscussionDetailReplyEntity> replies = entity.getSubPosts();
        // A fresh ReplyAdapter is built for every bind, and the nested list is disabled; an empty
        // or null reply list hides it instead.
        if(replies!=null&&!replies.isEmpty()){
            holder.replyList.setVisibility(View.VISIBLE);
            ReplyAdapter adapter = new ReplyAdapter(context, replies);
            holder.replyList.setAdapter(adapter);
            holder.replyList.setEnabled(false);
        }else{
            holder.replyList.setVisibility(View.GONE);
        }
        // The count falls back to 0 when the entity has no reply list: null replies show "0",
        // three replies show "3".
        holder.replyCountView.setText(String.valueOf(replies!=null ? replies.size() : 0));

        return commentItemLayout;
    }

    /**
     * 添加跟多留言内容
     */
    public void appendComments(List<DiscussionDetailCommentEntity> commentList){
        // With a held list the new comments are added to it in place; with none, the given list
        // itself is adopted and later appends modify it.
        if(this.comments!=null){
            comments.addAll(commentList);
        }else{
            this.comments = commentList;
        }
        // Makes the ListView re-read getCount and rebind its visible rows.
        notifyDataSetChanged();
    }

    public void setOnCommentClickListener(OnCommentClickListener cl){
        this.clickListener = cl;
    }

    public void replaceComments(List<DiscussionDetailCommentEntity> commentList){
        // Element 0 is kept and everything after it is replaced: a held list [subject, c1, c2]
        // with commentList [c3] becomes [subject, c3]. An empty or null held list is replaced by
        // the given list itself.
        if(comments!=null&&comments.size()>=1){
            // The old comments are cleared from the held list itself, which the caller shares.
            comments.subList(1,comments.size()).clear();
            comments.addAll(commentList);
        }else{
            this.comments = commentList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return comments==null? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout type 1 maps to the subject type 0; any other value maps to the comment type 1.
        return comments.get(position).getLayoutType()==1 ? subjectViewType : commentViewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int ivt = getItemViewType(position);
        DiscussionDetailCommentEntity entity = comments.get(position);
        // The ListView recycles views per item type, so each bind method only receives a
        // convertView of its own kind.
        return ivt==subjectViewType ? bindSubjectView(convertView, entity) : bindCommentView(convertView, entity, position) ;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two distinct values getItemViewType can return: subject and comment.
        return 2;
    }

    @Override
    public void onClick(View v) {
        // Both the reply button and the comment container ids are accepted; the position comes
        // from the view's Integer tag set in bindCommentView.
        if(v.getId()==R.id.study_discussion_comment_list_item_reply_btn
                || v.getId()==R.id.study_discussion_comment_list_item_container){
            int position = (int)v.getTag();
            if(clickListener!=null){
                clickListener.onReplyClick(position);
            }
        }
    }


}
