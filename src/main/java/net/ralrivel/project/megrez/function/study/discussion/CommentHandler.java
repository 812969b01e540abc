/*
 * Applies the results of the three network requests made by DiscussionCommentActivity. msg.arg1
 * picks the request, msg.arg2 == 0 means success with the parsed entity in msg.obj, and any other
 * arg2 carries an error string shown as a toast. A detail result rebuilds the list with the topic
 * as its first row and then asks for comments if there are any. A comment page is tagged and
 * merged into the adapter. A successful send resets to page one and reloads the detail. It writes
 * straight into the activity's fields, so it shares paging and refreshing state with
 * CommentScrollListener.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.DiscussionDetailCommentDataEntity;
import net.ralrivel.project.megrez.entity.DiscussionDetailCommentEntity;
import net.ralrivel.project.megrez.entity.DiscussionDetailDataEntity;
import net.ralrivel.project.megrez.function.study.discussion.adapter.DiscussionCommentAdapter;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class CommentHandler extends Handler {
    final DiscussionCommentActivity activity;

    CommentHandler(DiscussionCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed for every message, success or failure, before the result
        // is looked at.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            // 资源详情接口
            case 589940:
                if (msg.arg2 == 0) {
                    DiscussionDetailDataEntity discussData = (DiscussionDetailDataEntity) msg.obj;
                    if (discussData != null) {
                        // The list is created on the first detail result and then reused, because
                        // CommentReplyClickListener reads it by position.
                        if (activity.comments == null) {
                            activity.comments = new ArrayList<>();
                        }
                        // Clearing and then adding the topic row keeps index 0 as the topic
                        // (layout type 1), with comments after it.
                        activity.comments.clear();
                        DiscussionDetailCommentEntity firstCommentEntity = new DiscussionDetailCommentEntity();
                        firstCommentEntity.setSubjectContent(discussData.getSubjectContent());
                        firstCommentEntity.setSubjectName(discussData.getSubjectName());
                        firstCommentEntity.setSubjectDate(discussData.getSubjectDate());
                        firstCommentEntity.setPicture(discussData.getPicture());
                        firstCommentEntity.setLayoutType(1);
                        activity.comments.add(firstCommentEntity);
                        activity.replyCountView.setText(String.format(activity.getString(R.string.study_discussion_already_reply_count), discussData.getPostsTotal()));
                        activity.totalCount = discussData.getPostsTotal();
                        // Total pages is a ceiling division. With pageSize 5 and 12 posts, 12 % 5
                        // is 2, so 12 / 5 + 1 gives 3 pages; 10 posts give exactly 2.
                        activity.totalPages = activity.totalCount % activity.pageSize == 0 ? activity.totalCount / activity.pageSize : activity.totalCount / activity.pageSize + 1;
                        // A new adapter is built each time, so any comments shown before are
                        // dropped until requestComments refills them.
                        activity.commentAdapter = new DiscussionCommentAdapter(activity.activity, activity.comments);
                        activity.commentAdapter.setDiscussionInfo(activity.resourceId, activity.assessmentId);
                        // The reply listener gets this handler and reaches the activity's comments
                        // list through it to find a row's post id.
                        activity.commentAdapter.setOnCommentClickListener(new CommentReplyClickListener(this));
                        activity.listView.setAdapter(activity.commentAdapter);

                        activity.listView.setDividerHeight(0);

                        // With zero posts no comment page is requested, so the list shows only the
                        // topic row.
                        if (discussData.getPostsTotal() > 0) {
                            activity.requestComments();
                        }
                    }
                } else {
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            // 评论列表接口
            case 589941:
                if (msg.arg2 == 0) {
                    DiscussionDetailCommentDataEntity data = (DiscussionDetailCommentDataEntity) msg.obj;
                    if (data != null) {
                        List<DiscussionDetailCommentEntity> comments = data.getList();
                        if (comments != null && !comments.isEmpty()) {
                            for (DiscussionDetailCommentEntity comment : comments) {
                                // Layout type 2 marks a comment row and is set on every item of
                                // the page before the adapter sees it.
                                comment.setLayoutType(2);
                            }

                            // After a send, refreshing is true, so the first page replaces the
                            // shown comments instead of being appended. The flag is then cleared
                            // so later pages append.
                            if (activity.refreshing) {
                                activity.commentAdapter.replaceComments(comments);
                                activity.refreshing = false;
                            } else {
                                activity.commentAdapter.appendComments(comments);
                            }

                        }
                    }
                } else {
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            // 发送评论接口
            case 589943:
                if (msg.arg2 == 0) {
                    // Sets refreshing and page one before reloading, so the comment request made
                    // by the detail branch fetches page one and its result replaces the list.
                    activity.refreshing = true;
                    activity.pageNo = 1;
                    activity.requestDiscussionDetail();
                    // The input is cleared after the reload is sent. Clearing it also fires
                    // CommentTextWatcher, which shows the reply count again.
                    activity.commentInput.setText("");
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
                } else {
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
