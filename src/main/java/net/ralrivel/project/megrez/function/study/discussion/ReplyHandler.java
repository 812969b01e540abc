/*
 * Applies the two network results of DiscussionReplyActivity. A reply page fills the post header
 * (content, name, identity badge, hint, date, avatar) and the reply list; a successful send
 * reloads the current page and clears the input. msg.arg1 selects the request, msg.arg2 == 0 means
 * success with the parsed entity in msg.obj, and any other arg2 carries an error string shown as a
 * toast. The loading dialog is dismissed first for every message.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.DiscussionNextReplyEntity;
import net.ralrivel.project.megrez.entity.DiscussionReplyEntity;
import net.ralrivel.project.megrez.function.study.discussion.adapter.DiscussionReplyAdapter;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.CachingHtmlImageGetter;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

class ReplyHandler extends Handler {
    final DiscussionReplyActivity activity;

    ReplyHandler(DiscussionReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            // 回复列表网络请求
            case 589944:
                if (msg.arg2 == 0) {
                    DiscussionNextReplyEntity replyEntity = (DiscussionNextReplyEntity) msg.obj;
                    if (replyEntity != null) {
                        // 获取回复的文本内容转义后的字符串
                        CachingHtmlImageGetter imageGetter = new CachingHtmlImageGetter(activity.activity);
                        // The image getter is bound to contentView, the view that receives the
                        // parsed post HTML.
                        imageGetter.setTextView(activity.contentView);
                        String text = AppContext.getInstance().parseHtml(replyEntity.getPostContent(), imageGetter, null);
                        activity.contentView.setText(text);
                        // 设置昵称
                        activity.nameView.setText(replyEntity.getChineseUserName());
                        // 身份为3时显示身份标识
                        if (replyEntity.getIdentity() == 3) {
                            // Only identity 3 makes the badge visible. Nothing here hides it
                            // again, so it stays shown on later reloads.
                            activity.identityIcon.setVisibility(View.VISIBLE);
                        }
                        // The hint is 回复 followed by the post author's name and a colon.
                        String hintText = "回复" + replyEntity.getChineseUserName() + ":";
                        activity.inputEditText.setHint(hintText);
                        // 主题日期
                        String dateString = DateUtils.formatRelativeTime(replyEntity.getPostDate());

                        activity.dateView.setText(dateString);

                        String imagePath = replyEntity.getImagePath();
                        if (imagePath != null || StringUtils2.isNotBlank(replyEntity.getImagePath())) {

                            // ReplyImageCallback receives the loaded drawable and sets it only if
                            // the avatar's tag still matches the URL.
                            ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(),
                                    replyEntity.getImagePath(),
                                    activity.avatar,
                                    activity.getResources().getDrawable(R.mipmap.default_avatar),
                                    new ReplyImageCallback(this));
                        }

                        // 回复列表

                        List<DiscussionReplyEntity> topList = replyEntity.getSubPosts();
                        // An empty or missing reply list leaves the adapter untouched, so replies
                        // already shown stay on screen.
                        if (topList != null && !topList.isEmpty()) {
                            // The adapter is created and attached on the first non-empty page.
                            // Later results replace its contents through setReplies instead of
                            // appending.
                            if (activity.replyAdapter == null) {
                                activity.replyAdapter = new DiscussionReplyAdapter(activity.activity, topList);
                                activity.recyclerView.setAdapter(activity.replyAdapter);
                            } else {
                                activity.replyAdapter.setReplies(topList);
                            }
                        }

                    }
                } else {
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            // 发送回复网络请求
            case 589945:
                if (msg.arg2 == 0) {
                    // On success (arg2 == 0) the current page is reloaded, then the input is
                    // cleared and the keyboard hidden.
                    activity.requestReplies();
                    activity.inputEditText.setText("");
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.inputEditText.getWindowToken(), 0);
                } else {
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
