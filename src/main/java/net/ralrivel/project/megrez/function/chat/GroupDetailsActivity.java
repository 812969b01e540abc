package net.ralrivel.project.megrez.function.chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.activity.AlertDialog;
import com.easemob.chatuidemo.activity.EditActivity;
import com.easemob.chatuidemo.activity.ExitGroupDialog;
import com.easemob.chatuidemo.activity.GroupBlacklistActivity;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.widget.ExpandGridView;
import com.easemob.util.EMLog;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * Group details screen. Long operations run on background Runnables, and one progressDialog is
 * shared between them.
 */
public class GroupDetailsActivity extends SubFragmentActivity implements View.OnClickListener {

	private RelativeLayout blacklistLayout;
	private TextView introText;
	Button exitButton;
	Button deleteButton;
	Button joinButton;
	ProgressBar loadingProgressBar;
	String groupId;
	/**
	 * Static reference to the live screen. It is set only after a group is resolved and cleared in
	 * onDestroy.
	 */
	public static GroupDetailsActivity instance;
	private ExpandGridView memberGrid;
	List<User> members;
	RelativeLayout transferOwnerLayout;
	private TextView groupIdText;
	private RelativeLayout groupIdLayout;
	RelativeLayout clearHistoryLayout;
	RelativeLayout blockGroupLayout;
	ImageView iconBlocked;
	ImageView iconUnblocked;
	MemberGridAdapter memberAdapter;

	ProgressDialog progressDialog;
	EMGroup group;
	String groupNameCache = null;
	String memberCountSuffix = "";
	/** The member a long press on the grid picked for the blacklist (request 4). */
	String selectedUsername;
	private int iconWidth;
	private int iconHeight;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		String unblockingText = getResources().getString(R.string.Is_unblock);
		final String unblockFailedText = getResources().getString(R.string.remove_group_of);
		if (v.getId() == R.id.rl_switch_block_groupmsg) {
			// A visible block icon means messages are blocked now, so this click switches to
			// unblock.
			if (iconBlocked.getVisibility() == View.VISIBLE) {
				EMLog.d("GroupDetailsActivity", "change to unblock group msg");
				// The dialog is created once and reused; each operation sets its own message.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setCanceledOnTouchOutside(false);
				}
				progressDialog.setMessage(unblockingText);
				progressDialog.show();
				new Thread(new UnblockGroupMessageRunnable(
						this, unblockFailedText)).start();
			} else {
				String blockingText = getResources().getString(R.string.group_is_blocked);
				String blockFailedText = getResources().getString(R.string.group_of_blocked_fail);
				EMLog.d("GroupDetailsActivity", "change to block group msg");
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setCanceledOnTouchOutside(false);
				}

				progressDialog.setMessage(blockingText);
				progressDialog.show();
				new Thread(new BlockGroupMessageRunnable(
						this, blockFailedText)).start();
			}
		} else if (v.getId() == R.id.clear_all_history) {
			String clearHistoryPrompt = getResources().getString(R.string.sure_to_empty_this);
			// Request code 3: confirm clearing history, handled in onActivityResult.
			startActivityForResult(new Intent(this, AlertDialog.class).putExtra("cancel", true)
					.putExtra("titleIsCancel", true).putExtra("msg", clearHistoryPrompt), 3);
		} else if (v.getId() == R.id.rl_blacklist) {
			startActivity(new Intent(this, GroupBlacklistActivity.class).putExtra("groupId", groupId));
		} else if (v.getId() == R.id.rl_change_group_name) {
			startActivityForResult(
					(new Intent(this, EditActivity.class)).putExtra("data", group.getGroupName()), 5);

		} else if (v.getId() == joinButton.getId()) {
			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		members = new ArrayList<User>();
		groupId = getIntent().getStringExtra("groupId");
		// Looks up the local group first, then falls back to the cached group. The cache is
		// cleared once read, so a later open cannot pick up the same group.
		group = EMGroupManager.getInstance().getGroup(groupId);
		if (group == null) {
			
			group = AppContext.getInstance().getGroup();
			AppContext.getInstance().setGroup((EMGroup) null);
		}
		// Finishes before setContentView, so no view fields are set in this case.
		if(group == null) {
			finish();
			return;
		}

		setContentView(R.layout.activity_group_details);
		instance = this;
		memberCountSuffix = getResources().getString(R.string.people);

		clearHistoryLayout = (RelativeLayout) findViewById(R.id.clear_all_history);
		memberGrid = (ExpandGridView) findViewById(R.id.gridview);
		loadingProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		exitButton = (Button) findViewById(R.id.btn_exit_grp);
		deleteButton = (Button) findViewById(R.id.btn_exitdel_grp);
		joinButton = (Button) findViewById(R.id.btn_join_grp);
		blacklistLayout = (RelativeLayout) findViewById(R.id.rl_blacklist);
		transferOwnerLayout = (RelativeLayout) findViewById(R.id.rl_change_group_name);
		groupIdLayout = (RelativeLayout) findViewById(R.id.rl_group_id);
		groupIdLayout.setVisibility(View.VISIBLE);
		groupIdText = (TextView) findViewById(R.id.tv_group_id_value);
		introText = (TextView) findViewById(R.id.tv_group_introduction);
		blockGroupLayout = (RelativeLayout) findViewById(R.id.rl_switch_block_groupmsg);
		iconBlocked = (ImageView) findViewById(R.id.iv_switch_block_groupmsg);
		iconUnblocked = (ImageView) findViewById(R.id.iv_switch_unblock_groupmsg);

		blockGroupLayout.setOnClickListener(this);

		Drawable addPic = getResources().getDrawable(R.drawable.smiley_add_btn);
		iconWidth = addPic.getIntrinsicWidth();
		iconHeight = addPic.getIntrinsicHeight();
		
		groupIdText.setText(groupId);
		introText.setText(group.getDescription());

		// Owner-only controls are hidden when the owner is null or empty, or is not the current
		// user.
		if(group.getOwner() == null ||
				"".equals(group.getOwner()) ||
				!group.getOwner().equals(EMChatManager.getInstance().getCurrentUser())) {
			exitButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			blacklistLayout.setVisibility(View.GONE);
			transferOwnerLayout.setVisibility(View.GONE);
		}

		List<String> list = new ArrayList<String>();
		list.addAll(group.getMembers());
		// Starts over the empty members list; refreshMembers fills it later.
		memberAdapter = new MemberGridAdapter(this, this, R.layout.grid, members);
		memberGrid.setAdapter(memberAdapter);

		// Shows a loading dialog and fetches the group on a background thread.
		updateGroup();

		memberGrid.setOnTouchListener(new GroupDetailsTouchListener(this));

		clearHistoryLayout.setOnClickListener(this);
		blacklistLayout.setOnClickListener(this);
		transferOwnerLayout.setOnClickListener(this);
	}

	final void refreshMembers() {
		memberAdapter.clear();
		memberAdapter.addAll(members);
		memberAdapter.notifyDataSetChanged();
	}

	protected void updateGroup() {
		LoadingDialog.showDefault(GroupDetailsActivity.this);
		new Thread(new FetchGroupRunnable(this)).start();
	}

	public void joinGroup(View view) {
		LoadingDialog.showMessage(GroupDetailsActivity.this, "\u6b63\u5728\u7533\u8bf7\u5165\u7fa4");
		new Thread(new JoinGroupRunnable(this)).start();
	}
	
	public void exitGroup(View view) {
		// Request code 1: exit confirmation.
		startActivityForResult(new Intent(this, ExitGroupDialog.class), 1);
	}

	private void startExitGroup() {
		String exitFailedText = getResources().getString(R.string.Exit_the_group_chat_failure);
		new Thread(new ExitGroupRunnable(GroupDetailsActivity.this)).start();
	}

	public void exitDeleteGroup(View view) {
		// Request code 2: dissolve confirmation, with an extra warning toast text.
		startActivityForResult(new Intent(this, ExitGroupDialog.class).putExtra("deleteToast",
				getString(R.string.dissolution_group_hint)), 2);
	}

	private void startDissolveGroup() {
		final String dissolveFailedText = getResources().getString(R.string.Dissolve_group_chat_tofail);
		
		new Thread(new DissolveGroupRunnable(GroupDetailsActivity.this, dissolveFailedText)).start();
	}


	public void back(View view) {
		setResult(RESULT_OK);
		finish();
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String addingText = getResources().getString(R.string.being_added);
		String exitingText = getResources().getString(R.string.is_quit_the_group_chat);
		String dissolvingText = getResources().getString(R.string.chatting_is_dissolution);
		String clearingText = getResources().getString(R.string.are_empty_group_of_news);
		String renamingText = getResources().getString(R.string.is_modify_the_group_name);
		String renameSuccessText = getResources().getString(R.string.Modify_the_group_name_successful);
		String renameFailedText = getResources().getString(R.string.change_the_group_name_failed_please);
		String blacklistingText = getResources().getString(R.string.Are_moving_to_blacklist);
		String blacklistFailedText = getResources().getString(R.string.failed_to_move_into);
		String blacklistSuccessText = getResources().getString(R.string.Move_into_blacklist_success);
		// Only RESULT_OK is acted on. Codes: 0 submit members, 1 exit, 2 dissolve, 3 clear
		// history, 4 blacklist, 5 rename. Case 0 uses LoadingDialog instead of progressDialog.
		if (resultCode == RESULT_OK) {
			// The initial message is a default; every case that shows the dialog overwrites it
			// first.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(GroupDetailsActivity.this);
				progressDialog.setMessage(addingText);
				progressDialog.setCanceledOnTouchOutside(false);

			}
			switch (requestCode) {
			case 0:
				LoadingDialog.showDefault(GroupDetailsActivity.this);
				new Thread(new SubmitMembersRunnable(
						this, data)).start();
				break;
			case 1:
				progressDialog.setMessage(exitingText);
				progressDialog.show();
				startExitGroup();
				break;
			case 2:
				progressDialog.setMessage(dissolvingText);
				progressDialog.show();
				startDissolveGroup();
				break;

			case 3:
				progressDialog.setMessage(clearingText);
				progressDialog.show();
				clearGroupHistory();
				break;
			case 4:
				progressDialog.setMessage(blacklistingText);
				progressDialog.show();
				new Thread(new MoveToBlacklistRunnable(
						this, blacklistSuccessText, blacklistFailedText)).start();
				break;

			case 5:
				final String returnData = data.getStringExtra("data");
				// A null or empty name does nothing and shows no dialog.
				if (!TextUtils.isEmpty(returnData)) {
					progressDialog.setMessage(renamingText);
					progressDialog.show();
					new Thread(new ChangeGroupNameRunnable(
							this, returnData, renameSuccessText, renameFailedText))
							.start();
				}

				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back reports RESULT_OK, the same as back(View).
		setResult(RESULT_OK);
		finish();
	}

	public void clearGroupHistory() {

		// Runs on the calling thread, then dismisses the dialog that case 3 showed; progressDialog
		// must already exist.
		EMChatManager.getInstance().clearConversation(group.getGroupId());
		progressDialog.dismiss();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropped so the static field does not hold a destroyed activity.
		instance = null;
	}

}
