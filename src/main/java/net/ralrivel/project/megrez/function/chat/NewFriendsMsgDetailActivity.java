/*
 * Shows one InviteMessage, passed as the "message" extra, and lets the user accept or refuse it.
 * onCreate builds and fills the views only when that extra is present. showMessageDetail shows the
 * agree and refuse buttons for an incoming invitation or application. For any other status it
 * shows a text chosen by the status and by whether the message carries a group id. Accept and
 * refuse each pass a FriendAcceptCallback or FriendRefuseCallback to AppContext.executeAsync and
 * update the screen at once, without waiting for the task to finish. Tapping the user area opens
 * contact details for a personal message or GroupDetailsActivity for a group message.
 */
package net.ralrivel.project.megrez.function.chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.team.ActivityContactDetail;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 申请与通知详情 包括群信息
 *
 */
public class NewFriendsMsgDetailActivity extends SubFragmentActivity implements View.OnClickListener {

	private RelativeLayout userInfoLayout;
	private ImageView avatarView;
	private TextView nameView;
	private TextView reasonView;
	private Button agreeButton;
	private Button refuseButton;
	private TextView statusView;
	private LinearLayout buttonsLayout;
	InviteMessgeDao messageDao;
	private TextView hintView;
	InviteMessage message;
	/**
	 * Click listeners are attached only here, so onClick cannot be reached when the message extra
	 * was missing and this method was skipped.
	 */
	private void initViews() {
		userInfoLayout = (RelativeLayout) findViewById(R.id.layout_userinfo);
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		nameView = (TextView) findViewById(R.id.tv_name);
		reasonView = (TextView) findViewById(R.id.tv_reason);
		agreeButton = (Button) findViewById(R.id.btn_argee);
		agreeButton.setOnClickListener(this);
		refuseButton = (Button) findViewById(R.id.btn_refuse);
		refuseButton.setOnClickListener(this);
		buttonsLayout = (LinearLayout) findViewById(R.id.layout_buttons);
		statusView = (TextView) findViewById(R.id.tv_status_text);
		hintView = (TextView) findViewById(R.id.tv_text);
		userInfoLayout.setOnClickListener(this);
		setTitleText("好友申请");
		hintView.setText("请求添加为好友");
	}

	private void showMessageDetail() {
		AppUtils.loadAvatar(this, avatarView, message.getAvatar());
		// A personal request shows the display name from UserSession; a group message shows the
		// raw sender id.
		if(message.getGroupId() == null){
		    nameView.setText(UserSession.getInstance().getInviteDisplayName(message));
		}else{
		    nameView.setText(message.getFrom());
		}
		reasonView.setText(message.getReason());
		// BEINVITEED and BEAPPLYED are requests that still wait for this user's answer, so only
		// they get the action buttons.
		if (message.getStatus() == InviteMesageStatus.BEINVITEED
                || message.getStatus() == InviteMesageStatus.BEAPPLYED) { // 如果是对方发来的邀请消息
			buttonsLayout.setVisibility(View.VISIBLE);
		} else {
			statusView.setVisibility(View.VISIBLE);
			// A status other than the four handled below leaves the status view visible with
			// whatever text the layout gives it.
			if (message.getStatus() == InviteMesageStatus.AGREED) {
				if(message.getGroupId() == null){
				    statusView.setText("已同意该申请，成功握手成为好友啦");
				}else{
				    statusView.setText("你已经成为群成员，快来打招呼吧");
				}
			} else if (message.getStatus() == InviteMesageStatus.REFUSED) {
				if(message.getGroupId() == null){
				    statusView.setText("你已拒绝此人，如果希望加他（她）为好友，请进入此人主页，点击加为好友");
				}else{
				    statusView.setText("你已拒绝对方加入此群");
				}
			} else if (message.getStatus() == InviteMesageStatus.BEAGREED) {
				if(message.getGroupId() == null){
				    statusView.setText("对方同意您的好友申请，和他（她）成为好友");
				}else{
				    statusView.setText("对方同意加入此群");
				}
			} else if (message.getStatus() == InviteMesageStatus.BEREFUSED) {
				if(message.getGroupId() == null){
				    statusView.setText("对方拒绝您的好友申请");
				}else{
				    statusView.setText("对方拒绝加入此群");
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == agreeButton.getId()) {
			// 同意好友请求或者群申请
			ProgressDialog progressDialog = new ProgressDialog(this);

		      // The accept work runs through AppContext's executeAsync with a new progress dialog
		      // handed to the callback, not on this click handler.
		      FriendAcceptCallback callback = new FriendAcceptCallback(this, progressDialog);
			  AppContext.getInstance().executeAsync(callback);
			// The agreed text appears as soon as the task is queued, and both buttons are hidden
			// so the same request cannot be answered again from this screen.
			statusView.setVisibility(View.VISIBLE);
			if(message.getGroupId() == null){
			    statusView.setText("已同意该申请，成功握手成为好友啦");
			}else{
			    statusView.setText("你已经成为群成员，快来打招呼吧");
			}
			agreeButton.setVisibility(View.GONE);
			refuseButton.setVisibility(View.GONE);
		} else if (v.getId() == refuseButton.getId()) {
			// 拒绝好友请求或者群申请
			ProgressDialog progressDialog = new ProgressDialog(this);
		    // Refusing follows the same pattern as accepting: the callback is queued, then the
		    // screen is updated straight away.
		    FriendRefuseCallback callback = new FriendRefuseCallback(this, progressDialog);
			AppContext.getInstance().executeAsync(callback);
			statusView.setVisibility(View.VISIBLE);
			statusView.setText("你已拒绝此人，如果希望加他（她）为好友，请进入此人主页，点击加为好友");
			agreeButton.setVisibility(View.GONE);
			refuseButton.setVisibility(View.GONE);
		} else if (v.getId() == userInfoLayout.getId()) {
			String groupId = message.getGroupId();
			// When the group id is null, the first test is true and StringUtils2.isNotBlank
			// decides the second. Any other group id goes to the group detail branch.
			if (groupId == null && !StringUtils2.isNotBlank(message.getGroupId())) {// 个人
				startActivity(new Intent(NewFriendsMsgDetailActivity.this, ActivityContactDetail.class).putExtra(
						"username", message.getFrom()));
			} else { // 进入群详情界面
				Intent intent = new Intent(NewFriendsMsgDetailActivity.this, GroupDetailsActivity.class);
				intent.putExtra("groupId", message.getGroupId());
				// The "agree" state is sent only for AGREED or BEAGREED messages; other statuses
				// open group details without it.
				if (message.getStatus() == InviteMesageStatus.AGREED
						|| message.getStatus() == InviteMesageStatus.BEAGREED) {
					intent.putExtra("state", "agree");
				}
				startActivity(intent);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friend_msg_detail);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		// The message may be null if the extra was not supplied, and in that case the screen keeps
		// only its header.
		message = (InviteMessage) getIntent().getSerializableExtra("message");
		if(message!=null){
			initViews();
			showMessageDetail();
		}
		
	}

}
