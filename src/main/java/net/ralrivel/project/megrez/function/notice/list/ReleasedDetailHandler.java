/*
 * Applies the released-notice detail reply to the sender's detail screen. Every message first
 * dismisses the loading dialog, but only the detail code is handled. With arg2 of 0, it stores the
 * entity on the activity and fills the title, author, date, optional location, text or voice
 * content, sign or read counts and the attachment grid. Otherwise obj holds an error String, shown
 * as a toast. The figures shown are signature counts or read counts, depending on the notice's
 * needSign flag.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeContentTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.entity.NoticeDetailDataEntity;
import net.ralrivel.project.megrez.function.notice.voice.VoiceClickListener;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeAttachmentAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

//发布消息详情Handler
class ReleasedDetailHandler extends Handler {
    /**
     * The screen whose views are filled, and ReleasedAttachClickListener reads noticeId from it.
     */
    final NoticeReleasedDetailActivity activity;

    ReleasedDetailHandler(NoticeReleasedDetailActivity noticereleaseddetailactivity) {
        super();
        activity = noticereleaseddetailactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Runs for every message, so the dialog closes even for unhandled codes.
        LoadingDialog.dismissLoading();
        switch (message.arg1) {
            case 589840:
            	//获取通知详情返回
                if (message.arg2 == 0) {
                	//取出消息并解析
                    activity.noticeDetail = (NoticeDetailDataEntity) message.obj;
                    //显示通知标题、消息来源和发布时间
                    activity.titleView.setText(activity.noticeDetail.getTitle());
                    // Title, author and formatted creation time are shown for every successful
                    // reply.
                    activity.releaseNameView.setText(activity.noticeDetail.getAuthor());
                    activity.releaseDateView.setText(DateUtils
                            .formatDateWithWeekday(activity.noticeDetail.getCreateTime()));
                    //显示发布地点
                    String locationString = activity.noticeDetail.getLocation();
                    activity.locationView.setText(StringUtils2.isNotBlank(locationString) ? locationString
                            : "");
                    // Both calls test the same value, so a null or whitespace-only location gives
                    // empty text and a hidden view.
                    activity.locationView.setVisibility(StringUtils2.isNotBlank(locationString) ? View.VISIBLE : View.GONE);
                    //显示附件数量
                    activity.attachmentSizeView.setText(String.format(
                            activity.getResources().getString(
                                    R.string.notice_released_detail_attachment_num),
                            activity.noticeDetail.getAttachCount()));
                    //如果通知内容为文字，显示文字
                    if (activity.noticeDetail.getContentType() == NoticeContentTypeEnum.Text
                            .getValue()) {
                        // Any content type other than Text is shown as voice.
                        activity.contentView.setVisibility(View.VISIBLE);
                        activity.voiceParent.setVisibility(View.GONE);
                        activity.contentView.setText(activity.noticeDetail.getContent());
                    }
                    //如果的通知内容为语音，显示语音
                    else {
                        activity.contentView.setVisibility(View.GONE);
                        activity.voiceParent.setVisibility(View.VISIBLE);
                        // The player gets a full address, built from the API base url plus the
                        // detail's relative url.
                        activity.voiceParent.setOnClickListener(new VoiceClickListener(
                                activity,
                                AppConstants.voiceDownloadDir,
                                EnvironmentConfig.getInstance().getApiBaseUrl()
                                        + activity.noticeDetail.getUrl(), activity.noticeDetail
                                .getVoiceLength(), activity.voiceImage));
                        // For example, a length of 8 is shown as 8".
                        activity.voiceTime.setText(String.valueOf(activity.noticeDetail
                                .getVoiceLength()) + "\"");
                    }
                    //根据需要签收标识，显示签收情况或已读情况
                    //如果需要签收为是，显示签收情况
                    activity.needSign = activity.noticeDetail.getNeedSign();
                    // needSign is copied to the activity so it keeps the flag. If it is True, with
                    // sendNum 30 and signNum 12, unSignReadText shows 12 through
                    // notice_sign_read_sign and signReadText shows 18 through
                    // notice_sign_read_unsign.
                    if (activity.needSign == BooleanEnum.True.getValue()) {
                        activity.unSignReadText.setText(String.format(activity.getResources()
                                .getString(R.string.notice_sign_read_sign), activity.noticeDetail
                                .getSignNum()));
                        activity.signReadText.setText(String.format(activity.getResources()
                                .getString(R.string.notice_sign_read_unsign), activity.noticeDetail
                                .getSendNum()
                                - activity.noticeDetail.getSignNum()));
                    }
                    //如果需要签收为否显示已读情况
                    else {
                        // Read figures follow the same pattern: readNum 20 of sendNum 30 shows 20
                        // and 10.
                        activity.unSignReadText.setText(String.format(activity.getResources()
                                .getString(R.string.notice_sign_read_read), activity.noticeDetail
                                .getReadNum()));
                        activity.signReadText.setText(String.format(activity.getResources()
                                .getString(R.string.notice_sign_read_unread), activity.noticeDetail
                                .getSendNum()
                                - activity.noticeDetail.getReadNum()));
                    }
                    //附件数量为0的同时，隐藏附件所在区域
                    if (activity.noticeDetail.getAttachCount() == 0) {
                        // This uses getAttachCount, not the list size, and the grid is only built
                        // when the count is non-zero.
                        activity.attachmentLayout.setVisibility(View.GONE);
                        activity.attachmentNumView.setVisibility(View.GONE);
                    }
                    //附件数量大于0的同时，显示附件所在区域
                    else {
                        activity.attachmentLayout.setVisibility(View.VISIBLE);
                        // Tapping the attachment area is handed to the activity's onClick.
                        activity.attachmentLayout.setOnClickListener(activity);
                        activity.attachmentNumView.setVisibility(View.VISIBLE);
                        activity.attachmentNumView.setText(String.valueOf(activity.noticeDetail
                                .getAttachCount()));
                        //创建附件适配器
                        ArrayList<NoticeAttachEntity> attachments = activity.noticeDetail.getAttachList();
                        // The same list goes to the adapter and to the click listener, so
                        // positions match.
                        activity.attachmentAdapter = new NoticeAttachmentAdapter(activity,
                        		attachments);
                        activity.attachmentAdapter
                                .setAttachmentClickListener(new ReleasedAttachClickListener(this,
                                		attachments));
                        activity.attachmentGrid.setAdapter(activity.attachmentAdapter);
                    }
                } else {
                	//显示错误提示
                    Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
