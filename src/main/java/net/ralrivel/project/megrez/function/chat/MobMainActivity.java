package net.ralrivel.project.megrez.function.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.umeng.analytics.MobclickAgent;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.message.MessageSumFragment;
import net.ralrivel.project.megrez.util.AppUtils;

public class MobMainActivity extends SubFragmentActivity implements EMEventListener {

	public static MobMainActivity instance = null;
	public boolean accountRemoved = false;
    public  MessageSumFragment chatHistoryFragment;
    public  ContactlistFragment contactListFragment;
    private Fragment[] fragments;
    private int selectedIndex;
    private int currentIndex;
	private TextView unreadMsgText;
	private TextView unreadAddressText;
	private boolean conflict = false;

	private void initViews() {
		unreadMsgText = (TextView) findViewById(R.id.unread_msg_number);
		unreadAddressText = (TextView) findViewById(R.id.unread_address_number);
	}

	/**
	 * 在主线程中刷新界面
	 * */
	@Override
	public void initData() {
		// Events from the SDK may arrive off the main thread, so the UI update is posted to the UI
		// thread.
		runOnUiThread(new MobMainUiRunnable(this));
	}

	/**
	 * 是否处于冲突状态
	 */
    public  boolean isConflict() {
		return conflict;
	}

	/**
	 * 设置小红点
	 */
	public void updateUnreadBadge() {
		// The unread count is shown as a number only when it is positive; a count of zero or less
		// hides the badge but keeps its layout space.
		int count = AppUtils.getUnreadCount();
		if (count > 0) {
			unreadMsgText.setText(String.valueOf(count));
			unreadMsgText.setVisibility(View.VISIBLE);
		} else {
			unreadMsgText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 指定标题栏的显示
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		instance = this;
		// When the activity is restored after the account was removed, it logs out and returns
		// before any layout is set. Because of that, unreadMsgText and fragments stay null.
		if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
			DemoHXSDKHelper.getInstance().logout(true, null);

			return;
		} else if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
			return;
		}
		
		// 加载布局
		setContentView(R.layout.activity_mob_main);
		initViews();
		com.umeng.onlineconfig.OnlineConfigAgent.getInstance().updateOnlineConfig(this);
		// 实例化两个Fragment
		chatHistoryFragment = new MessageSumFragment();
		contactListFragment = new ContactlistFragment();
		fragments = new Fragment[] {  chatHistoryFragment, contactListFragment };
		// 添加两个fragment并先隐藏
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.fragment_container, chatHistoryFragment).add(R.id.fragment_container, contactListFragment);
		transaction.hide(chatHistoryFragment);
		transaction.hide(contactListFragment);
		// 根据传入的fragmentNum，控制当前显示的Fragment
		currentIndex = getIntent().getIntExtra("fragmentNum", 0);
		transaction.show(fragments[currentIndex]).commit();
		// 设置当前的标题
		if(currentIndex == 1){
        	 setTitleText("我的好友");
         }else{
        	 setTitleText("聊天");
         }
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}
 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {

		switch (event.getEvent()) {
		case EventNewMessage: { // 普通消息
			EMMessage message = (EMMessage) event.getData();

			// 提示新消息
			net.ralrivel.project.megrez.global.MessageNotifier.getInstance().onChatMessage(message);

			initData();
			break;
		}

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onStop();
	}

	/**
	 * button点击事件
	 *
	 */
	public void onTabClicked(View view) {
		if (view.getId() == R.id.btn_conversation) {
			selectedIndex = 0;
		} else if (view.getId() == R.id.btn_address_list) {
			selectedIndex = 1;
		} else if (view.getId() == R.id.btn_setting) {
			selectedIndex = 2;
		}

		// Only the two fragments held here can be shown; the tab on screen is remembered.
		if (currentIndex != selectedIndex && selectedIndex < fragments.length) {
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			trx.hide(fragments[currentIndex]);
			if (!fragments[selectedIndex].isAdded()) {
				trx.add(R.id.fragment_container, fragments[selectedIndex]);
			}
			trx.show(fragments[selectedIndex]).commit();
			currentIndex = selectedIndex;
		}
	}

}
