/*
 * Shows the detail of a notice the current user sent. onCreate reads the notice id, cancels the
 * read and sign notifications tied to it, and finds the views. onResume fetches the detail each
 * time the screen is shown and hands the reply to ReleasedDetailHandler. From this screen the user
 * can forward the notice, open NoticeSignReadActivity to see sign or read status, or scroll to the
 * attachments.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.NoticeCmdTypeEnum;
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.entity.NoticeDetailDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeAttachmentAdapter;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.MessageNotifier;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 已送通知详情
 */
public class NoticeReleasedDetailActivity extends SubFragmentActivity implements View.OnClickListener {
    ScrollView containerScrollView; // 滚动滑块
    TextView titleView; // 通知标题
    TextView attachmentNumView; // 附件数目
    TextView releaseNameView; // 发布用户名称
    TextView releaseDateView; // 发布时间
    TextView locationView; //  提示信息
    LinearLayout attachmentLayout;
    TextView attachmentSizeView; //附件数目
    GridView attachmentGrid;
    TextView contentView; // 通知内容
    private LinearLayout signParent; // 签收阅读情况
    TextView signReadText; // 已签收或已读
    TextView unSignReadText; // 未签收或未读
    ImageView voiceImage; //  播放图标
    TextView voiceTime; //  播放秒数
    RelativeLayout voiceParent;

    // 通知id
    String noticeId;
    // 通知详情实体
    NoticeDetailDataEntity noticeDetail;
    // 附件列表适配器
    NoticeAttachmentAdapter attachmentAdapter;
    /**
     * Passed unchanged to NoticeSignReadActivity, which chooses its title from this value. As an
     * int field it starts at 0.
     */
    int needSign;

    /**
     * The detail reply reaches this handler under message code 589840.
     */
    private Handler handler = new ReleasedDetailHandler(this);

    /**
     * Runs at the end of onCreate, so the view fields stay null until then. Click listeners are
     * attached to the attachment count, the attachment layout and the sign area.
     */
    private void initViews() {
        containerScrollView = (ScrollView) findViewById(R.id.activity_notice_released_detail_container_sv);
        titleView = (TextView) findViewById(R.id.activity_notice_released_detail_title);
        attachmentNumView = (TextView) findViewById(R.id.activity_notice_released_detail_attachment_num);
        attachmentNumView.setOnClickListener(this);
        releaseNameView = (TextView) findViewById(R.id.activity_notice_released_detail_release_real_name);
        releaseDateView = (TextView) findViewById(R.id.activity_notice_released_detail_release_date);
        locationView = (TextView) findViewById(R.id.activity_notice_released_detail_location);
        attachmentLayout = (LinearLayout) findViewById(R.id.activity_notice_released_detail_attachment_llay);
        attachmentLayout.setOnClickListener(this);
        attachmentSizeView = (TextView) findViewById(R.id.activity_notice_released_detail_attachment_num_size);
        attachmentGrid = (GridView) findViewById(R.id.activity_notice_released_detail_attachment_gv);
        contentView = (TextView) findViewById(R.id.activity_notice_released_detail_content);
        voiceParent = (RelativeLayout)findViewById(R.id.activity_notice_released_detail_voice_parent);
        voiceImage = (ImageView)findViewById(R.id.activity_notice_released_detail_voice_img);
        voiceTime = (TextView)findViewById(R.id.activity_notice_released_detail_voice_time);
        signParent = (LinearLayout)findViewById(R.id.activity_notice_released_detail_sign_parent);
        signParent.setOnClickListener(this);
        unSignReadText = (TextView)findViewById(R.id.activity_notice_released_detail_un_sign_read_txt);
        signReadText = (TextView)findViewById(R.id.activity_notice_released_detail_sign_read_txt);
        }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base class handles the click first; ids without a case here fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.base_header_right_btn:
                // Opens the release screen in forward mode with whatever noticeDetail holds when
                // tapped. The right button is always shown on this screen, not only for some
                // roles.
                Intent intent = new Intent(NoticeReleasedDetailActivity.this, NoticeReleaseActivity.class);
                intent.putExtra("notice", this.noticeDetail);
                intent.putExtra("comTarget", ReleasedNoticeTargetEnum.Forward.getValue());
                startActivity(intent);
                break;
            case R.id.activity_notice_released_detail_sign_parent: // 签收已读
                // Only needSign and the notice id are passed; the sign/read screen uses resId to
                // load its own data.
                Intent intentSign = new Intent(NoticeReleasedDetailActivity.this, NoticeSignReadActivity.class);
                intentSign.putExtra("needSign", this.needSign);
                intentSign.putExtra("resId", noticeId);
                startActivity(intentSign);
                break;
            case R.id.activity_notice_released_detail_attachment_num :
                // Posting queues the scroll on the UI thread behind pending layout work.
                containerScrollView.post(new ReleasedScrollRunnable(NoticeReleasedDetailActivity.this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithOptions(this.getLayoutInflater().inflate(R.layout.activity_notice_released_detail, null), false, false);
        // All six header visibilities are fixed here, so every sender sees the forward button.
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        rightButton.setText("转发");
        rightButton.setOnClickListener(this);
        titleText.setText("通知详情");
        /** 从传值中获取到对应的id值 */
        noticeId = getIntent().getStringExtra("resId");

        // Notifications for a sent notice are keyed by the id followed by a command value, so the
        // read and sign notifications are two separate keys, and both are cleared here. Unlike the
        // received screen, the unread count is not changed.
        MessageNotifier.getInstance().cancelNotice(noticeId + NoticeCmdTypeEnum.Read.getValue());// 清除已查看的通知
        MessageNotifier.getInstance().cancelNotice(noticeId + NoticeCmdTypeEnum.Sign.getValue());// 清除已签收的通知
        // 绑定控件
        this.initViews();
    }

    @Override
    public void onResume() {
        // The detail is fetched on every resume, so coming back from the sign/read screen loads
        // fresh data.
        super.onResume();
        // 加载网络详情数据
        LoadingDialog.showDefault(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("resId", noticeId);
        params.put("userId", sessionManager.getCurrentUser().getUserId());
        HttpRequestHelper.request(ApiMethods.noticeDetail,
                AppConstants.apiVersion, params, handler, 589840, NoticeDetailDataEntity.class);

    }


}
