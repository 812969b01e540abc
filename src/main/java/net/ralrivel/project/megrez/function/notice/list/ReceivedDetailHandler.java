/*
 * Main-thread callback for the received-notice detail screen's network replies, writing results
 * straight into the activity's views and fields. Each message first dismisses the loading dialog,
 * then is routed by arg1. The detail reply stores the NoticeDetailDataEntity on the activity and
 * fills the title, author, date, optional location, text or voice content, the sign button and the
 * attachment grid. The sign reply only restyles the sign button. For both replies, arg2 of 0 means
 * success with the payload in obj; any other value means obj is an error String, shown as a toast.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.graphics.Color;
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

//接收消息详情Handler
class ReceivedDetailHandler extends Handler {
    /**
     * The screen whose views this handler fills, and ReceivedAttachClickListener reaches it
     * through this field to start previews.
     */
    final NoticeReceivedDetailActivity activity;

    ReceivedDetailHandler(NoticeReceivedDetailActivity noticereceiveddetailactivity) {
        super();
        activity = noticereceiveddetailactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // This runs for every message, including codes not handled below, so the loading dialog
        // closes whatever reply arrives.
        LoadingDialog.dismissLoading();
        switch (message.arg1) {
            // For the detail reply, the entity is kept on the activity so that later clicks on
            // that screen can read it.
            case 589840:
            	//获取通知详情返回
                if (message.arg2 == 0) {
                	//取出消息并解析
                    activity.noticeDetail = (NoticeDetailDataEntity) message.obj;
                    //显示通知标题、来源和发布时间
                    activity.titleView.setText(activity.noticeDetail.getTitle());
                    activity.releaseNameView.setText(activity.noticeDetail.getAuthor());
                    activity.releaseDateView.setText(DateUtils
                            .formatDateWithWeekday(activity.noticeDetail.getCreateTime()));
                    //获取发布地点
                    String locationString = activity.noticeDetail.getLocation();
                    //发布地点不为空，设置发布地点并显示
                    activity.locationView.setText(StringUtils2.isNotBlank(locationString) ? locationString
                            : "");
                    // isNotBlank is evaluated with the same input for both text and visibility, so
                    // they always agree: a null or whitespace-only location gives empty text and
                    // GONE.
                    activity.locationView.setVisibility(StringUtils2.isNotBlank(locationString) ? View.VISIBLE : View.GONE);
                    //显示附件数量
                    activity.attachmentSizeView.setText(String.format(
                            activity.getResources().getString(
                                    R.string.notice_released_detail_attachment_num),
                            activity.noticeDetail.getAttachCount()));
                    //通知内容为文字则显示文字，否则显示语音
                    if (activity.noticeDetail.getContentType() == NoticeContentTypeEnum.Text.getValue()) {
                        // Any content type other than Text takes the voice branch.
                        activity.contentView.setVisibility(View.VISIBLE);
                        activity.voiceParent.setVisibility(View.GONE);
                        activity.contentView.setText(activity.noticeDetail.getContent());
                    } else {
                        activity.contentView.setVisibility(View.GONE);
                        activity.voiceParent.setVisibility(View.VISIBLE);
                        // The voice url is the API base url joined to the detail's relative url.
                        // VoiceClickListener also receives the download directory, the length in
                        // the same units shown below, and the voice image view.
                        activity.voiceParent.setOnClickListener(new VoiceClickListener(
                                activity,
                                AppConstants.voiceDownloadDir,
                                EnvironmentConfig.getInstance().getApiBaseUrl()
                                        + activity.noticeDetail.getUrl(), activity.noticeDetail
                                .getVoiceLength(), activity.voiceImage));
                        // The length is shown followed by a double-quote mark, so 12 becomes 12".
                        activity.voiceTime.setText(String.valueOf(activity.noticeDetail
                                .getVoiceLength()) + "\"");
                    }
                    //需要签收为真，显示签收按钮
                    if (activity.noticeDetail.getNeedSign() == BooleanEnum.True.getValue()) {
                        // An already-signed notice gets gray text on a transparent background and
                        // no click listener. An unsigned one gets green text colouring and the
                        // activity's onClick.
                        activity.signLayout.setVisibility(View.VISIBLE);
                        if (activity.noticeDetail.getSignFlag() == BooleanEnum.True.getValue()) {
                            activity.signText
                                    .setText(activity
                                            .getString(R.string.notice_received_detail_signed));
                            activity.signText.setBackgroundColor(activity.getResources()
                                    .getColor(android.R.color.transparent));
                            activity.signText.setTextColor(activity.getResources().getColor(
                                    R.color.gray));
                        } else {
                            activity.signText.setText(activity
                                    .getString(R.string.notice_received_detail_sign));
                            activity.signText
                                    .setBackgroundColor(Color.parseColor("#6CBB50"));
                            activity.signText.setTextColor(activity.getResources().getColor(
                                    R.color.white));
                            // Only this branch sets a listener on the sign text.
                            activity.signText.setOnClickListener(activity);
                        }
                    }
                    // 需要签收为假，隐藏签收按钮
                    else {
                        activity.signLayout.setVisibility(View.GONE);
                    }
                    //附件数量为0，不显示附件布局
                    if (activity.noticeDetail.getAttachCount() == 0) {
                        activity.attachmentLayout.setVisibility(View.GONE);
                        activity.attachmentNumView.setVisibility(View.GONE);
                    }
                    //显示附件
                    else {
                        activity.attachmentLayout.setVisibility(View.VISIBLE);
                        activity.attachmentLayout.setOnClickListener(activity);
                        activity.attachmentNumView.setVisibility(View.VISIBLE);
                        activity.attachmentNumView.setText(String.valueOf(activity.noticeDetail
                                .getAttachCount()));
                        // The same list object goes to both the adapter and the click listener, so
                        // adapter positions index straight into the listener's list.
                        ArrayList<NoticeAttachEntity> attachments = activity.noticeDetail.getAttachList();
                        activity.attachmentAdapter = new NoticeAttachmentAdapter(activity,
                        		attachments);
                        activity.attachmentAdapter
                                .setAttachmentClickListener(new ReceivedAttachClickListener(this,
                                		attachments));
                        activity.attachmentGrid.setAdapter(activity.attachmentAdapter);
                    }
                } else {
                	//显示错误提示
                    Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
                }
                break;

            // For the sign reply, success gives the button the same look as a notice that was
            // loaded already signed.
            case 589831:
            	//用户点击签收按钮，发送签收请求返回
                if (message.arg2 == 0) {
                	//成功，设置签收按钮文字、背景色、文字颜色
                    activity.signText.setText(activity
                            .getString(R.string.notice_received_detail_signed));
                    activity.signText.setBackgroundColor(activity.getResources().getColor(
                            android.R.color.transparent));
                    activity.signText.setTextColor(activity.getResources().getColor(R.color.gray));
                } else {
                	//失败
                    Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
