/*
 * Main screen after login, hosting a swappable content fragment, a left slide menu, a custom
 * header and a hidden notice bar. onCreate builds the layout and registers two broadcast
 * receivers, then may open login, a notice or a chat depending on intent extras. onResume
 * registers for chat events, refreshes the avatar and menu user info, and compares the server's
 * version code with the installed one to offer an optional or forced update. New chat messages
 * raise a notification and call initData, which refreshes each attached fragment. The activity
 * stores itself in ActivityManager2 and clears that slot on destroy or logout.
 */
package net.ralrivel.project.megrez.function.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.DemoDBManager;
import com.easemob.chatuidemo.domain.User;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseSlideMenuActivity;
import net.ralrivel.project.megrez.dictionary.NoticeCmdTypeEnum;
import net.ralrivel.project.megrez.dictionary.NotifationTypeEnum;
import net.ralrivel.project.megrez.entity.MessageCmdEntity;
import net.ralrivel.project.megrez.entity.NoticeCmdEntity;
import net.ralrivel.project.megrez.entity.NotifationMessage;
import net.ralrivel.project.megrez.function.chat.ChatActivity;
import net.ralrivel.project.megrez.function.chat.MobMainActivity;
import net.ralrivel.project.megrez.function.home.HomeFragment;
import net.ralrivel.project.megrez.function.login.LoginActivity;
import net.ralrivel.project.megrez.function.message.MessageSumFragment;
import net.ralrivel.project.megrez.function.notice.list.NoticeReceivedDetailActivity;
import net.ralrivel.project.megrez.function.notice.list.NoticeReleasedDetailActivity;
import net.ralrivel.project.megrez.function.slidemenu.LeftSlideMenuFragment;
import net.ralrivel.project.megrez.function.contact.ContactFragment;
import net.ralrivel.project.megrez.global.ActivityManager2;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.MessageNotifier;
import net.ralrivel.project.megrez.util.ScreenInfo;
import net.ralrivel.project.megrez.widget.slidemenu.SlideMenu;
import net.ralrivel.project.megrezlib.util.ActivityUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * @ClassName: MainTabActivity
 * @Description:首页Activity
 *
 */
public class MainTabActivity extends BaseSlideMenuActivity implements View.OnClickListener , EMEventListener
{
    /**
     * Fragment currently shown in contentFrame; the back key uses it to choose between leaving the
     * app and returning to HomeFragment.
     */
    Fragment currentFragment;
    
    private RelativeLayout rootLayout;
    
    private RelativeLayout headerLayout;
    
    private FrameLayout contentFrame;
    
    private SlideMenu slideMenu;
    
    private LeftSlideMenuFragment leftMenuFragment;
    
    private RelativeLayout headerLeftParent;
    
    private ImageView headerAvatar;
    
    private ImageButton backButton;
    
    private TextView headerTitle;
    
    private ImageButton headerRightImageButton;
    
    private Button headerRightButton;
    
    /**
     * Optional update dialog and its view, kept so onClick can dismiss it.
     */
    private AlertDialog updateDialog;
    
    private View updateDialogView;
    
    /**
     * Set once the optional update dialog is shown so later checks do not show it again; it is
     * never reset in this class.
     */
    private boolean updateDialogShown = false;
    
    private static boolean sShouldRefresh = false;
    
    /**
     * Forced update dialog, cleared to null after the user declines it in onClick.
     */
    private AlertDialog forceUpdateDialog;
    
    private View forceUpdateView;
    
    private AlertDialog.Builder dialogBuilder;
    
    /**
     * Server version code read in checkForUpdate and compared with the installed versionCode.
     */
    private int latestVersionCode;
    
    /** 最新公告 */
    TextView noticeTipText;
    
    // 日志标记
    private static String logTag = "MainActivity";
    
    /**
     * Receiver用于接收处理接收到的IM消息
     */
    private BroadcastReceiver messageReceiver;
    
    private BroadcastReceiver noticeReceiver;
    
    private BroadcastReceiver miscReceiver;
    
    public boolean enabled = false;
    
    private boolean hasPendingUpdate = false;
    
    /**
     * 刷新用户信息
     * @param currentUser
     */
    private void refreshUser(User currentUser)
    {
        // Nothing is refreshed without a logged-in user or while no fragments are attached; the
        // avatar is reloaded only when the fragment list is non-empty.
        if (null != currentUser)
        {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (null != fragments && !fragments.isEmpty())
            {
                // 刷新侧滑菜单中的用户信息
                for (Fragment fragment : fragments)
                {
                    // Only LeftSlideMenuFragment instances are refreshed; other fragments are left
                    // unchanged.
                    if (fragment instanceof LeftSlideMenuFragment)
                    {
                        ((LeftSlideMenuFragment)fragment).refreshUserInfo();
                    }
                }
                // 刷新头像
                loadAvatar(currentUser.getAvatar());
            }
        }
    }
    
    /**
     * 加载本人头像
     * @param avatarUrl
     */
    private void loadAvatar(String avatarUrl)
    {
        // A blank avatar path leaves the header image as it is.
        if (!StringUtils2.isBlank(avatarUrl))
        {
            // The URL is the API base URL followed by whatever AppContext.getThumbnailUrl returns
            // for the avatar path.
            final String url = EnvironmentConfig.getInstance().getApiBaseUrl()
                + AppContext.getInstance().getThumbnailUrl(avatarUrl);
            ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(),
                url,
                headerAvatar,
                getResources().getDrawable(R.mipmap.default_avatar),
                new AvatarLoader(this));
        }
    }
    
    final Handler messageHandler = new HideHandler(this);
    
    private Handler fallbackHandler = new UserInfoHandler(this);
    
    /**
     * 检查版本更新
     */
    final void checkForUpdate()
    {
        try
        {
            // The selected index and secondary index hold the version code and force-update flag
            // that the login flow copied from the server's user object.
            PackageInfo packageInfo =
                getPackageManager().getPackageInfo(MegrezApplication.getInstance().getPackageName(), 0);
            
            // 当前版本号
            int currentVersionCode = packageInfo.versionCode;
            
            // 服务器下载包版本号
            latestVersionCode = application.getSelectedIndex();
            
            // Example: installed versionCode 12 and server code 14 offers an update, forced when
            // the flag equals 1; an equal or lower server code does nothing.
            if (latestVersionCode > currentVersionCode)
            {
                // The forced dialog has no shown-once guard, so it appears again on each check
                // that still finds a newer version.
                if (AppContext.getInstance().getSecondaryIndex() == 1)
                {
                    // 如果设置为强制更新
                    showForceUpdateDialog();
                }
                else if (!updateDialogShown)
                {
                    // 如果未设置为强制更新并且更新提示框未被显示，则显示更新提示
                    showUpdateDialog();
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // If the app's own package is not found, the stack trace is printed and no update
            // check is made.
            e.printStackTrace();
        }
        
    }
    
    // 注册消息通知接收器
    private void registerMessageReceiver()
    {
        IntentFilter filter = new IntentFilter("net.ralrivel.project.intent.action.RECEIVE_MESSAGE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        messageReceiver = new SendResultReceiver(this);
        // Broadcasts with this action reach SendResultReceiver until onDestroy unregisters it.
        registerReceiver(messageReceiver, filter);
    }
    
    private void initHeader()
    {
        headerLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.common_header, null);
        headerLeftParent = (RelativeLayout)headerLayout.findViewById(R.id.base_header_left_view_parent);
        
        // 调用侧滑菜单
        headerLeftParent.setOnClickListener(this);
        
        headerAvatar = (ImageView)headerLayout.findViewById(R.id.base_header_left_avatar_view);
        
        backButton = (ImageButton)headerLayout.findViewById(R.id.base_back_btn);
        // All header buttons share this activity as click listener; onClick dispatches by view id.
        backButton.setOnClickListener(this);
        headerRightImageButton = (ImageButton)headerLayout.findViewById(R.id.base_header_right_image_btn);
        headerRightImageButton.setOnClickListener(this);
        headerRightButton = (Button)headerLayout.findViewById(R.id.base_header_right_btn);
        headerRightButton.setOnClickListener(this);
        headerTitle = (TextView)headerLayout.findViewById(R.id.base_header_title);
    }
    
    // 标题栏右侧按钮，供子页面(BaseFragment)使用
    public Button getHeaderRightButton()
    {
        return headerRightButton;
    }
    
    private void initMainLayout()
    {
        // 初始化Fragment
        currentFragment = new HomeFragment();
        // 加载首页布局
        String fragmentTag = currentFragment.getClass().getSimpleName();
        // HomeFragment is added with its simple class name as tag, so contentFrame must already
        // have its id, which onCreate sets before calling this method.
        getSupportFragmentManager().beginTransaction()
            .add(contentFrame.getId(), currentFragment, fragmentTag)
            .commit();
        
        // The R.id.main_left_menu container comes from this behind layout, so it must be set
        // before the replace transaction below.
        setBehindLayout(R.layout.main_left_menu);
        
        FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
        
        leftMenuFragment = new LeftSlideMenuFragment();
        
        t.replace(R.id.main_left_menu, leftMenuFragment);
        
        // 提交更改
        t.commit();
        
        slideMenu = getSlideMenu();
        
        // 设置侧滑模式
        slideMenu.setMode(SlideMenu.LEFT);
        
        // 设置菜单滑出距离
        slideMenu.setBehindOffsetRes(R.dimen.main_slidemenu_offset);
        
        // 设置淡入淡出效果的范围是 [ 0 , 1 ] 区间上。
        slideMenu.setFadeDegree(0.35f);
        
        // 设置上层视图的触摸模式
        slideMenu.setTouchModeAbove(SlideMenu.TOUCHMODE_FULLSCREEN);
        
        // 设置滑动菜单时具有fading效果。
        slideMenu.setFadeEnabled(true);
        
        // 设置侧滑菜单滑动的动画。
        slideMenu.setBehindScrollScale(0.5f);
    }
    
    private void showUpdateDialog()
    {
        // Skipped while the activity is finishing, since a dialog needs a live window;
        // updateDialogShown is set first so later checks skip it.
        if (!this.isFinishing())
        {
            updateDialogShown = true;
            updateDialogView = LayoutInflater.from(this).inflate(R.layout.new_version_update_dialog, null);
            updateDialog = new AlertDialog.Builder(this).create();
            updateDialog.setView(updateDialogView, 0, 0, 0, 0);
            // The dialog's buttons are looked up after show(), because that is when the
            // AlertDialog installs the custom view.
            updateDialog.show();
            // Not cancelable, so outside touches do not close it; back presses go to
            // DialogKeyListener instead.
            updateDialog.setCancelable(false);
            updateDialog.setOnKeyListener(new DialogKeyListener(this));
            Button sure = (Button)updateDialog.findViewById(R.id.update_sure_bt);
            sure.setOnClickListener(this);
            ImageButton cancel = (ImageButton)updateDialog.findViewById(R.id.update_cannel_bt);
            cancel.setOnClickListener(this);
        }
    }
    
    /**
     * 弹出强制更新Dialog
     */
    private void showForceUpdateDialog()
    {
        forceUpdateView = LayoutInflater.from(this).inflate(R.layout.new_version_force_update_dialog, null);
        forceUpdateDialog = new AlertDialog.Builder(this).create();
        forceUpdateDialog.setView(forceUpdateView, 0, 0, 0, 0);
        forceUpdateDialog.show();
        // Not cancelable and without a key listener, so back does not close it; only the two
        // buttons act, through onClick.
        forceUpdateDialog.setCancelable(false);
        Button sure = (Button)forceUpdateDialog.findViewById(R.id.force_update_sure_bt);
        sure.setOnClickListener(this);
        Button cancel = (Button)forceUpdateDialog.findViewById(R.id.force_update_cancel_bt);
        cancel.setOnClickListener(this);
    }
    
    /**
     * 注册最新公告提醒消息接收器
     */
    private void registerNoticeReceiver()
    {
        IntentFilter filter = new IntentFilter("net.ralrivel.project.intent.action.NOTICE_RECEIVE_MESSAGE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        noticeReceiver = new MessageReceiver(this);
        // MessageReceiver is created with this activity and gets notice broadcasts with this
        // action until onDestroy.
        registerReceiver(noticeReceiver, filter);
    }
    
    /**
     * 切换子页面
     * @param fragment
     */
    public void switchFragment(Fragment fragment)
    {
        // 如果登录无效则跳转至登陆界面
        if (sessionManager.getCurrentUser() == null)
        {
            // Without a session user the fragment is dropped and login opens with request code
            // 1001; onActivityResult refreshes the user when login returns 1002.
            this.startActivityForResult(new Intent(this, LoginActivity.class),
                1001);
        }
        else
        {
            this.currentFragment = fragment;
            
            // replace removes whatever fragment was in the content frame, then showContent closes
            // the slide menu so the new page is visible.
            getSupportFragmentManager().beginTransaction().replace(contentFrame.getId(), fragment).commit();
            
            getSlideMenu().showContent();
        }
    }
    
    // 打开公告详情
    public void openNoticeDetail(NoticeCmdEntity sNotice)
    {
        Intent intent = null;
        
        // Read and Sign commands open the released-notice detail; Received opens the
        // received-notice detail and forwards this screen's isNotification flag; resId identifies
        // the notice in both.
        int cmdType = sNotice.getCmdType();
        
        if (cmdType == NoticeCmdTypeEnum.Read.getValue() || cmdType == NoticeCmdTypeEnum.Sign.getValue())
        {
            intent = new Intent(this, NoticeReleasedDetailActivity.class);
        }
        
        if (cmdType == NoticeCmdTypeEnum.Received.getValue())
        {
            intent = new Intent(this, NoticeReceivedDetailActivity.class);
            intent.putExtra("isNotification",
                this.getIntent().getBooleanExtra("isNotification", false));
        }
        
        // 封装返回值并启动新的Activity
        intent.putExtra("resId", sNotice.getResId());
        this.startActivity(intent);
    }
    
    @Override
    public void initData()
    {
        
        // Runs only with a logged-in user: each attached fragment of a known type is refreshed
        // (HomeFragment reloads its menu, the slide menu rechecks the user, ContactFragment
        // reloads unread counts), and MobMainActivity too when its static instance is set.
        if(sessionManager.getCurrentUser() != null)
        {
			List<Fragment> list = null;
			list = getSupportFragmentManager().getFragments();
			for (int i = 0; i < list.size(); i++) {
				
				if (list.get(i) instanceof MessageSumFragment) {
					MessageSumFragment fragment = (MessageSumFragment) list.get(i);
				}
				else {
					if (list.get(i) instanceof HomeFragment) {
						((HomeFragment) list.get(i)).loadMenu();
					} else
					{
						if(list.get(i) instanceof LeftSlideMenuFragment)
						{
							((LeftSlideMenuFragment)list.get(i)).checkUser();
						}
						else
						{
	                        if(list.get(i) instanceof ContactFragment)
	                        {
	                            ((ContactFragment)list.get(i)).loadUnreadCount();
	                        }
						}
					}
				}
			}
			if(MobMainActivity.instance != null)
			{
			    MobMainActivity.instance.initData();
			}
    	}
    }
    
    
    // 返回结果处理，重新登录成功后刷新用户信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only the login started by switchFragment (1001) returning 1002 triggers a refresh; other
        // results are ignored.
        if (requestCode == 1001
            && resultCode == 1002)
        {
            refreshUser(sessionManager.getCurrentUser());
        }
    }
    
    @Override
    public void onClick(View v)
    {
        
        switch (v.getId())
        {
        // 点击状态图标时，出现侧滑菜单
            case R.id.base_header_left_view_parent:
                // toggle opens the slide menu when it is closed and closes it when it is open.
                this.slideMenu.toggle();
                break;
            case R.id.update_sure_bt:
                // The selected target is the package URL copied from the server's user object at
                // login; ACTION_VIEW hands it to whatever app handles that URI.
                Uri uri = Uri.parse(AppContext.getInstance().getSelectedTarget());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                updateDialog.dismiss();
                
                break;
            case R.id.update_cannel_bt:
                updateDialog.dismiss();
                break;
            case R.id.force_update_sure_bt:
                // 跳转到下载包下载地址
                Uri updateUri = Uri.parse(AppContext.getInstance().getSelectedTarget());
                Intent updateIntent = new Intent(Intent.ACTION_VIEW, updateUri);
                // The forced dialog stays open after the download is launched, so the prompt
                // remains on return.
                startActivity(updateIntent);
                break;
            case R.id.force_update_cancel_bt:
                // Declining a forced update dismisses the dialog, drops the reference and passes
                // this activity to AppContext.logoutAndGoHome.
                forceUpdateDialog.dismiss();
                forceUpdateDialog.cancel();
                forceUpdateDialog = null;
                AppContext.getInstance().logoutAndGoHome(this);
                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers this activity as the main tab instance; onDestroy and onLogout clear the slot
        // again.
        ActivityManager2.getInstance().mainTabActivity = this;
        rootLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.activity_main, null);
        
        // 计算内容面板的高度，使其撑满父面板
        int height = (new ScreenInfo(this)).getHeight();
        // The height is the full screen height from ScreenInfo; these params size rootLayout in
        // setContentView below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        
        contentFrame = new FrameLayout(this);
        // A fixed id is needed because fragment transactions address the frame through
        // contentFrame.getId().
        contentFrame.setId(R.id.content_parent);
        
        // 添加公告提示栏
        noticeTipText = new TextView(this);
        
        noticeTipText.setId(R.id.notice_tip_txt);
        
        // 设置指定边距
        noticeTipText.setPadding(ActivityUtils.dpToPx(this, 5.0f),
            ActivityUtils.dpToPx(this, 5.0f),
            ActivityUtils.dpToPx(this, 5.0f),
            ActivityUtils.dpToPx(this, 5.0f));
        
        noticeTipText.setBackgroundColor(getResources().getColor(R.color.notice_release_tip_bg_color));
        
        noticeTipText.setTextColor(getResources().getColor(R.color.white));
        
        noticeTipText.setTextSize(16);
        
        noticeTipText.setSingleLine(true);
        
        noticeTipText.setGravity(Gravity.CENTER);
        
        // Starts as GONE, so it takes no space until made visible.
        noticeTipText.setVisibility(View.GONE);
        
        rootLayout.addView(noticeTipText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT));
        
        initHeader();
        
        // 初始化所有fragment布局
        initMainLayout();
        
        // super.setContentView with explicit params sizes the root to the screen height computed
        // above.
        super.setContentView(rootLayout, params);
        
        // 注册Receiver用于接收处理接收到的环信IM消息
        registerMessageReceiver();
        
        // 注册Receiver用于接收处理接收到的Megrez系统消息
        registerNoticeReceiver();
        
        // 判断是否需要登录
        if (this.getIntent().getBooleanExtra("needReLogin", false))
        {
            // needReLogin opens login without a request code, so onActivityResult does not refresh
            // the user for it.
            this.startActivity(new Intent(this, LoginActivity.class));
        }
        
        // 判断是否通过通知打开首页
        if (this.getIntent().getBooleanExtra("isNotification", false))
        {
            // The extra is cast to NoticeCmdEntity or MessageCmdEntity by its notifation type, so
            // the sender must store the matching subclass.
            NotifationMessage notifationMesssage =
                (NotifationMessage)this.getIntent()
                    .getSerializableExtra("notifationMessage");
            if (notifationMesssage != null)
            {
                int notifationType = notifationMesssage.getNotifationType();
                
                // 推送公告
                if (notifationType == NotifationTypeEnum.Notice.getValue())
                {
                    openNoticeDetail((NoticeCmdEntity)notifationMesssage);
                }
                
                // 收到消息
                if (notifationType == NotifationTypeEnum.Message.getValue())
                {
                    Intent intent = new Intent(this, ChatActivity.class);
                    MessageCmdEntity messageCmdEntity = (MessageCmdEntity)notifationMesssage;
                    intent.putExtra("userId", messageCmdEntity.getUsername());
                    // userId and groupId both receive the message's username, so ChatActivity gets
                    // the same id for either chat type.
                    intent.putExtra("groupId", messageCmdEntity.getUsername());
                    intent.putExtra("chatType", messageCmdEntity.getChatType());
                    this.startActivity(intent);
                }
            }
        }
    }
    
    /**
     * Empty override without a super call, so no view or fragment state is saved for recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ActivityManager2.getInstance().mainTabActivity = null;
        // Removes the chat event listener that onResume registered; each receiver is unregistered
        // only if it was created.
        EMChatManager.getInstance().unregisterEventListener(this);
        if (messageReceiver != null)
        {
            unregisterReceiver(messageReceiver);
        }
        
        if (noticeReceiver != null)
        {
            unregisterReceiver(noticeReceiver);
        }
        
        if (dialogBuilder != null)
        {
            dialogBuilder.create().dismiss();
            dialogBuilder = null;
        }
        
        try
        {
            unregisterReceiver(miscReceiver);
        }
        catch (Exception e)
        {
        }
    }

    public Fragment getCurrentFragment()
    {
        return currentFragment;
    }
    
    /**
     * 退出登录时由 AppContext 调用：主页不再作为当前主页，随后关闭
     */
    public void onLogout()
    {
        // Clears the ActivityManager2 slot before finishing, as onDestroy also does.
        ActivityManager2.getInstance().mainTabActivity = null;
        finish();
    }
    
    /**
     * 账号在其他设备登录（聊天连接断开 -1014）
     */
    public void showConflictDialog()
    {
        showReLoginDialog(R.string.main_conflict_title, R.string.main_conflict_message);
    }
    
    /**
     * 账号已被移除（聊天连接断开 -1023）
     */
    public void showAccountRemovedDialog()
    {
        showReLoginDialog(R.string.main_account_removed_title, R.string.main_account_removed_message);
    }
    
    private void showReLoginDialog(int titleRes, int messageRes)
    {
        // No dialog is built while finishing; otherwise a non-cancelable dialog opens whose only
        // button runs ReLoginListener.
        if (!isFinishing())
        {
            new AlertDialog.Builder(this).setTitle(titleRes)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new ReLoginListener(this))
                .show();
        }
    }
    
    @Override
    public void onEvent(EMNotifierEvent event) {

        // Only EventNewMessage is handled; offline and conversation-changed events, though
        // registered in onResume, fall to default and do nothing.
        switch (event.getEvent()) {
            case EventNewMessage: // 普通消息
            {
                // 如果当前活动是聊天页面，直接跳出
                if (this.activityTracker.getCurrentActivity() instanceof ChatActivity)
                {
                    // While a chat page is in front, no sender lookup, notification or initData
                    // happens for this message.
                    break;
                }

                EMMessage message = (EMMessage) event.getData();

                // 群聊时按发送方获取用户信息
                if (message.getChatType().toString().equals("GroupChat"))
                {
                    AppContext.getInstance().fetchUsersByNames(new String[]{message.getFrom()});
                }

                //提示新消息
                MessageNotifier.getInstance().onChatMessage(message);

                // The sender's display name is saved only if the local contact database has an
                // entry for that username.
                Map<String,User> userMap = DemoDBManager.getInstance().getContactList("username", message.getFrom());
                if(userMap!=null&&userMap.size()>0){
                    User user = userMap.get(message.getFrom());
                    this.application.saveLastSendMessageUser(sessionManager.getDisplayName(user));
                }


                // initData then refreshes every attached fragment, once per incoming message.
                initData();

                break;
            }
            default:
                //其他消息
                break;
        }

    }
    
    /**
     * 捕获返回键事件
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	// On the home page, back resets isShowVersion and then either logs out (no user) or
        	// sends the task to the background; on any other page it returns to HomeFragment.
        	if (currentFragment instanceof HomeFragment)
            {
                dependencies.save("isShowVersion", false);
                if (sessionManager.getCurrentUser() == null) {
                    application.logoutAndGoHome(this);
                } else {
                    moveTaskToBack(false);
                }
            }
            else
            {
                // 切换到首页
                this.switchFragment(new HomeFragment());
            }
            // Back is always consumed here, so super never handles it.
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        hideSoftInput(this);
        
        DemoHXSDKHelper sdkHelper = (DemoHXSDKHelper)DemoHXSDKHelper.getInstance();
        
        // Registered on every resume (the chat manager keeps it once) and unregistered in onDestroy.
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventConversationListChanged});

        
        // The user refresh runs on every resume; the update check needs a session user because its
        // version data comes from the login flow.
        refreshUser(sessionManager.getCurrentUser());
        
        if(sessionManager.getCurrentUser() != null)
        {
        	checkForUpdate();
        }
    }

}
