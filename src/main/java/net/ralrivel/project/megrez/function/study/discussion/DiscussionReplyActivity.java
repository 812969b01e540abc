/*
 * Shows one post with its replies and an input box for replying to it. The resource, assessment
 * and post ids arrive as intent extras from the comment screen. onCreate wires the views and then
 * requests the first reply page right away. Each request shows the loading dialog and passes
 * messageHandler with a request code that ReplyHandler switches on; the reply page is parsed
 * through ReplyTypeToken. ReplyScrollListener and ReplyHandler read and write pageNo, totalPages
 * and the view fields directly.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.study.discussion.adapter.DiscussionReplyAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.CustomRecyclerView;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

/**
 * 回复列表页面Activity
 */

public class DiscussionReplyActivity extends SubFragmentActivity implements View.OnClickListener {

    // 头像
    RoundedImageView avatar;
    // 身份标识
    ImageView identityIcon;
    // 昵称
    TextView nameView;
    // 发表的文本内容
    TextView contentView;
    // 回复列表布局
    private LinearLayout listLayout;
    // 发表的日期
    TextView dateView;
    // 回复列表
    CustomRecyclerView recyclerView;
    // 上下文
    DiscussionReplyActivity activity;
    // 资源id
    private String resourceId;
    // 考试id
    private String assessmentId;
    // 主楼或者评论的id
    private String postId;
    // adapter
    DiscussionReplyAdapter replyAdapter;
    // 回复评论的输入框
    EditText inputEditText;
    // 一页的容量数
    private int pageSize = 5;
    // 本页的页码
    int pageNo = 1;
    // 总页数
    int totalPages;
    // 发送按钮
    Button sendButton;

    /**
     * ReplyHandler receives both request codes used here: 589944 for a reply page and 589945 for a
     * sent reply.
     */
    private Handler messageHandler = new ReplyHandler(this);

    /**
     * 注册各种view，设置各种监听
     */
    private void initViews() {
        avatar = (RoundedImageView) findViewById(R.id.activity_discussion_reply_avatar);
        nameView = (TextView) findViewById(R.id.activity_discussion_reply_name_tv);
        contentView = (TextView) findViewById(R.id.activity_discussion_reply_content_tv);
        dateView = (TextView) findViewById(R.id.activity_discussion_reply_date_tv);
        listLayout = (LinearLayout) findViewById(R.id.activity_discussion_reply_list_llay);
        identityIcon = (ImageView) findViewById(R.id.activity_discussion_reply_identity);
        recyclerView = (CustomRecyclerView) findViewById(R.id.activity_discussion_reply_rc);
        sendButton = (Button) findViewById(R.id.activity_discussion_send);
        sendButton.setOnClickListener(this);
        // The same layout manager is given to the recycler view and to the scroll listener, which
        // asks it for the last visible position and the item count.
        final MeasuredLinearLayoutManager layoutManager = new MeasuredLinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(new ReplyScrollListener(this, layoutManager));
        inputEditText = (EditText) findViewById(R.id.activity_discussion_reply_et);
        inputEditText.setOnEditorActionListener(new ReplyEditorListener(this));
        inputEditText.addTextChangedListener(new ReplyTextWatcher(this));
    }


    /**
     * 执行回复网络请求
     */
    final void sendReply() {
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        // Replying reads the current user's id from sessionManager, so a signed-in user is
        // assumed.
        map.put("userId", sessionManager.getCurrentUser().getUserId());
        map.put("content", inputEditText.getText().toString());
        map.put("assessmentId", assessmentId);
        // postId ties the reply to the post opened from the comment list.
        map.put("postId", postId);
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.SEND_REPLY, AppConstants.apiVersion, map, messageHandler, 589945, CommonEntity.class);
    }


    /**
     * 请求当前页的回复列表
     */
    final void requestReplies() {
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("postId", postId);
        LoadingDialog.showDefault(DiscussionReplyActivity.this);
        // Unlike the other requests, the result type here is given as a ReplyTypeToken instead of
        // a Class.
        HttpRequestHelper.request(ApiMethods.REPLY_DETAIL, AppConstants.apiVersion, map, messageHandler, 589944, new ReplyTypeToken(this));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_discussion_send:
                String input = inputEditText.getText().toString();
                // Empty input is refused with a toast. Text made only of spaces passes this check
                // and is sent.
                if (input == null || input.isEmpty()) {
                    Toast.makeText(DiscussionReplyActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    sendReply();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_reply);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleText("讨论");

        activity = this;

        // 获取由评论列表页面传过来的资源id，考试id，帖子id
        resourceId = getIntent().getStringExtra("resourceId");
        assessmentId = getIntent().getStringExtra("assessmentId");
        postId = getIntent().getStringExtra("postId");

        // initViews must come before requestReplies, because the result handler writes into the
        // views it looks up.
        initViews();
        requestReplies();
    }


}
