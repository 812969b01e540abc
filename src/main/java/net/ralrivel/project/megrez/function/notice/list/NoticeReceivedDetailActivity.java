/*
 * Shows the detail of a notice the current user received. onCreate reads the notice id from the
 * intent, cancels that notice's system notification, lowers the unread count when the screen was
 * opened from a notification, and then finds the views. onResume requests the detail from the
 * server each time the screen is shown, and ReceivedDetailHandler receives the reply. Taps can
 * forward the notice to the release screen, scroll to the attachments, or send a sign request, and
 * the same handler receives that reply under a different message code.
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
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeDetailDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeAttachmentAdapter;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.MessageNotifier;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;

/**
 * 已收通知详情
 */
public class NoticeReceivedDetailActivity extends SubFragmentActivity implements View.OnClickListener {
    ScrollView containerScrollView; // 滚动滑块
    TextView titleView; // 通知标题
    TextView attachmentNumView; // 附件数目
    TextView releaseNameView; // 发布用户名称
    TextView releaseDateView; // 发布时间
    TextView locationView;  //  提示信息
    LinearLayout attachmentLayout;
    TextView attachmentSizeView; //附件数目
    GridView attachmentGrid;
    TextView contentView; // 通知内容
    ImageView voiceImage; //  播放图标
    TextView voiceTime; //  播放秒数
    RelativeLayout voiceParent;

    LinearLayout signLayout; // 是否需要签收
    TextView signText; // 是否已签收

    // 通知id
    String resourceId;

    // 通知详情实体
    NoticeDetailDataEntity noticeDetail;

    // 附件列表适配器
    NoticeAttachmentAdapter attachmentAdapter;

    /**
     * One handler is built around this activity and receives both the detail reply (code 589840)
     * and the sign reply (code 589831), which it tells apart by those codes.
     */
    private Handler handler = new ReceivedDetailHandler(this);

    /**
     * Looks up and wires the views. It runs at the end of onCreate, so
     * the fields stay null until then.
     */
    private void initViews() {
        containerScrollView = (ScrollView) this.findViewById(R.id.activity_notice_received_detail_container_sv);
        titleView = (TextView) this.findViewById(R.id.activity_notice_received_detail_title);
        attachmentNumView = (TextView) this.findViewById(R.id.activity_notice_received_detail_attachment_num);
        attachmentNumView.setOnClickListener(this);
        releaseNameView = (TextView) this.findViewById(R.id.activity_notice_received_detail_release_real_name);
        releaseDateView = (TextView) this.findViewById(R.id.activity_notice_received_detail_release_date);
        locationView = (TextView) this.findViewById(R.id.activity_notice_received_detail_location);
        attachmentLayout = (LinearLayout) this.findViewById(R.id.activity_notice_received_detail_attachment_llay);
        attachmentSizeView = (TextView) this.findViewById(R.id.activity_notice_received_detail_attachment_num_size);
        attachmentGrid = (GridView) this.findViewById(R.id.activity_notice_received_detail_attachment_gv);
        contentView = (TextView) this.findViewById(R.id.activity_notice_received_detail_content);
        voiceParent = (RelativeLayout) findViewById(R.id.activity_notice_received_detail_voice_parent);
        voiceImage = (ImageView) findViewById(R.id.activity_notice_received_detail_voice_img);
        voiceTime = (TextView) findViewById(R.id.activity_notice_received_detail_voice_time);
        signLayout = (LinearLayout)findViewById(R.id.activity_notice_received_detail_sign_LinearLayout);
        signText = (TextView)findViewById(R.id.activity_notice_received_detail_sign);
        }

    /**
     * 判断按钮隐藏或者是显示 学生只有查看
     *
     * @return true 隐藏
     */
    private boolean isStudent() {
        // Compares the session user's role code with the student value. onCreate uses the result
        // twice: once to choose the right header button's visibility and once to skip wiring that
        // button, so students get no forward action.
        return sessionManager.getCurrentUser().getRoleCode() == RoleTypeEnum.Student.getValue();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the action here; ids not
        // listed reach the default branch and do nothing in this method.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_header_right_btn:
                // Opens the release screen in forward mode and hands it whatever noticeDetail
                // holds at the moment of the tap.
                Intent intent = new Intent(NoticeReceivedDetailActivity.this, NoticeReleaseActivity.class);
                intent.putExtra("notice", this.noticeDetail);
                intent.putExtra("comTarget", ReleasedNoticeTargetEnum.Forward.getValue());
                startActivity(intent);
                break;
            case R.id.activity_notice_received_detail_attachment_num:
                // Posting to the scroll view queues the scroll on the UI thread behind pending
                // layout work instead of running it inside the click.
                containerScrollView.post(new ReceivedScrollRunnable(NoticeReceivedDetailActivity.this));
                break;
            case R.id.activity_notice_received_detail_sign:
                // 签收已读
                LoadingDialog.showMessage(this, "执行操作中,请稍后...");
                // The sign request carries the notice id and the session user id. The loading
                // dialog shown just above is not dismissed anywhere in this method.
                Map<String, String> params = new HashMap<String, String>();
                params.put("resId", resourceId);
                params.put("userId", sessionManager.getCurrentUser().getUserId());
                HttpRequestHelper.request(ApiMethods.signNotice,
                        AppConstants.apiVersion, params, handler, 589831, CommonEntity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithOptions(this.getLayoutInflater().inflate(R.layout.activity_notice_received_detail, null), false, false);
        // Only the last visibility depends on the role, which matches the rightButton setup below
        // that is skipped for students.
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, this.isStudent() ? View.GONE : View.VISIBLE);
        if (!this.isStudent()) {
            rightButton.setText("转发");
            rightButton.setOnClickListener(this);
        }
        titleText.setText("通知详情");
        /** 从传值中获取到对应的id值 */
        resourceId = getIntent().getStringExtra("resId");

        // 清除通知id为resourceId的通知
        MessageNotifier notifier = MessageNotifier.getInstance();
        // This notification is keyed by the bare notice id, whereas the sent-notice screen appends
        // a command value to the id.
        notifier.cancelNotice(resourceId);// 清除已查看的通知
        // 通知数目减一
        boolean isNotification = getIntent().getBooleanExtra("isNotification", false);
        // NoticeRedirectActivity sets isNotification to true, and only then is the unread count
        // lowered. The result is clamped at zero: a count of 3 becomes 2, and a count of 0 gives
        // -1, which is stored as 0.
        if (isNotification) {
            int unreadCount = notifier.getUnreadCount() - 1;
            notifier.setUnreadCount(unreadCount < 0 ? 0 : unreadCount);
        }

        // 绑定控件
        this.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 加载网络详情数据
        LoadingDialog.showDefault(this);
        // The detail is requested on every resume rather than once, so the screen reloads after
        // the user comes back from the forward screen. The reply is parsed as
        // NoticeDetailDataEntity and sent to handler under code 589840.
        Map<String, String> params = new HashMap<String, String>();
        params.put("resId", resourceId);
        params.put("userId", sessionManager.getCurrentUser().getUserId());
        HttpRequestHelper.request(ApiMethods.noticeDetail,
                AppConstants.apiVersion, params, handler, 589840, NoticeDetailDataEntity.class);
    }

}
