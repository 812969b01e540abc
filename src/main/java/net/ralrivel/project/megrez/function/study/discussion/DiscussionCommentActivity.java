/*
 * Shows one discussion: its topic as the first list row, then pages of comments, plus an input box
 * for posting a new comment. Each request method builds a parameter map, shows the loading dialog
 * and passes the call to HttpRequestHelper with messageHandler and a request code that
 * CommentHandler switches on. The helper listeners in this package read and write the
 * package-private fields directly. As a result, pageNo, totalPages, refreshing and the comments
 * list are state shared by the activity, CommentHandler and CommentScrollListener. onResume
 * requests the detail each time the screen shows, and the detail result then triggers the first
 * comment page.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.DiscussionDetailCommentDataEntity;
import net.ralrivel.project.megrez.entity.DiscussionDetailCommentEntity;
import net.ralrivel.project.megrez.entity.DiscussionDetailDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.study.discussion.adapter.DiscussionCommentAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 评论列表页
 */

public class DiscussionCommentActivity extends SubFragmentActivity implements View.OnClickListener {

    // 评论列表
    ListView listView;
    // 发送按钮
    Button sendButton;
    // 回复人数textView
    TextView replyCountView;
    // 评论板内容输入框
    EditText commentInput;
    // adapter
    DiscussionCommentAdapter commentAdapter;
    // 资源id
    String resourceId;
    // 课程版本id
    private String courseVersionId;
    // 课程活动id
    private String courseActivityId;
    // 评估id（考试id）
    String assessmentId;
    // 数据源
    List<DiscussionDetailCommentEntity> comments;
    // 页大小
    int pageSize = 5;
    // 页码
    int pageNo = 1;
    // 总页数
    int totalPages;
    // 总条数
    int totalCount;
    // 是否正在刷新中
    boolean refreshing;
    // 是否是游客身份
    private boolean isGuest = true;
    // 上下文
    DiscussionCommentActivity activity;


    /**
     * Built as a field initializer with this activity. Every request here reports back to it, so
     * it exists before any request can run.
     */
    private Handler messageHandler = new CommentHandler(this);

    /**
     * 注册各种view
     */
    private void initViews() {
        // Must run after setContentView, because it looks views up in the inflated layout;
        // onCreate calls it right after.
        listView = (ListView) findViewById(R.id.activity_discussion_comment_listview);
        sendButton = (Button) findViewById(R.id.activity_discussion_send);
        sendButton.setOnClickListener(this);
        listView.setOnScrollListener(new CommentScrollListener(this));
        replyCountView = (TextView) findViewById(R.id.already_reply_count);
        commentInput = (EditText) findViewById(R.id.activity_discussion_comment_et);
        commentInput.setOnEditorActionListener(new CommentEditorListener(this));
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
    }


    /**
     * 执行上传评论的网络请求
     */
    final void sendComment() {
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        // Posting reads the signed-in user's id from sessionManager. requestComments, by contrast,
        // sends userId only when isGuest is false.
        map.put("userId", sessionManager.getCurrentUser().getUserId());
        map.put("content", commentInput.getText().toString());
        map.put("assessmentId", assessmentId);
        LoadingDialog.showDefault(DiscussionCommentActivity.this);
        HttpRequestHelper.request(ApiMethods.SEND_COMMENT, AppConstants.apiVersion, map, messageHandler, 589943, CommonEntity.class);

    }

    /**
     * 请求讨论详情
     */
    final void requestDiscussionDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        LoadingDialog.showDefault(DiscussionCommentActivity.this);
        // Code 589940 routes the result to CommentHandler's detail branch, which clears and
        // rebuilds the list.
        HttpRequestHelper.request(ApiMethods.DISCUSSION_DETAIL, AppConstants.apiVersion, map, messageHandler, 589940, DiscussionDetailDataEntity.class);
    }

    /**
     * 请求当前页的评论列表
     */
    final void requestComments() {

        Map<String, String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        map.put("pageSize", String.valueOf(pageSize));
        // pageNo is sent as it stands. Callers set it first: the scroll listener raises it, and a
        // send or onResume resets it to 1.
        map.put("pageNo", String.valueOf(pageNo));
        // isGuest starts true and nothing in this class sets it, so userId is left out of this
        // request.
        if (!isGuest) {
            map.put("userId", sessionManager.getCurrentUser().getUserId());
        }
        LoadingDialog.showDefault(DiscussionCommentActivity.this);
        // Results arrive as code 589941. CommentHandler appends them, or replaces the list while
        // refreshing is true.
        HttpRequestHelper.request(ApiMethods.COMMENT_LIST, AppConstants.apiVersion, map, messageHandler, 589941, DiscussionDetailCommentDataEntity.class);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_discussion_send:
                // Only the send button has a case here. Empty input is refused with a toast, as
                // CommentEditorListener does.
                if (StringUtils2.isEmpty(commentInput.getText().toString())) {
                    Toast.makeText(DiscussionCommentActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    sendComment();
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_comment);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleText("讨论");
        rightImageButton.setImageResource(R.mipmap.filter);
        rightImageButton.setOnClickListener(this);

        // Kept so the helper listeners can use the activity as a Context.
        activity = this;

        Intent intent = getIntent();
        resourceId = intent.getStringExtra("resourceId");
        // courseVersionId and courseActivityId are stored, but no request here sends them.
        courseVersionId = intent.getStringExtra("courseVersionId");
        courseActivityId = intent.getStringExtra("courseActivityId");
        assessmentId = intent.getStringExtra("assessmentId");

        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When comments were already loaded, paging restarts at page one, since the detail result
        // replaces the adapter and fetches a single page again.
        if (!(comments == null || comments.isEmpty())) {
            pageNo = 1;
        }
        requestDiscussionDetail();
    }

}
