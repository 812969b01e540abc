/*
 * Process-wide singleton holding state that screens share: a lazily built preference store,
 * receiver selections made between screens, the chat helper and location service built by init,
 * and a ten-thread pool for background work. init must run first, because getPreferences, the DAOs
 * and the listener classes all read the static context it sets. Chat setup and teardown run
 * through HxInitTask and HxLogoutTask. Server syncs go through callback objects that write back
 * into this instance's package-visible fields. The two logout paths share chat teardown, release
 * cleanup and notification cancelling; one then kills the process, the other restarts at the
 * splash screen.
 */
package net.ralrivel.project.megrez.global;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMGroup;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.User;
import com.easemob.util.HanziToPinyin;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ralrivel.project.megrez.dictionary.NoticeCmdTypeEnum;
import net.ralrivel.project.megrez.dictionary.ReleaseStateEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.dictionary.ToggleButtonTypeEnum;
import net.ralrivel.project.megrez.entity.ChooseReceiverResultEntity;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.preference.AppDependencies;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.main.SplashActivity;
import net.ralrivel.project.megrez.function.notice.ReleaseService;
import net.ralrivel.project.megrez.storage.db.NoticeDao;
import net.ralrivel.project.megrez.webserver.LocalVideoService;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrez.widget.location.LocationService;
import net.ralrivel.project.megrezlib.util.JsonUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.SimpleHtmlImageGetter;

public class AppContext {

    private static String logTag = "AppContext";

    public static boolean enabled = true;

    static AppContext instance;

    /**
     * The application object passed to init. Classes in this package read it directly as
     * AppContext.appContext.
     */
    static Context appContext;

    /**
     * Built by getPreferences. toggleSwitch reads this field directly, so getPreferences must have
     * run before it.
     */
    AppDependencies preferences;

    /**
     * A static counter, so nextSequence gives 0, 1, 2 and so on across all callers, starting again
     * at 0 in each process.
     */
    private static int sequenceNumber = 0;

    private ChooseReceiverResultEntity chooseReceiverResult;
    private ArrayList<NoticeChooseReceiverEntity> selectedReceivers;
    private ArrayList<NoticeChooseReceiverEntity> selectedReceiverList;
    private int selectedIndex;
    private int secondaryIndex;

    private DemoHXSDKHelper helper;
    /**
     * Built in init and returned by getDialog. It is null before init runs.
     */
    private LocationService dialog;

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSecondaryIndex(int index) {
        this.secondaryIndex = index;
    }

    public int getSecondaryIndex() {
        return this.secondaryIndex;
    }

    public void setChooseReceiverResult(ChooseReceiverResultEntity result) {
        this.chooseReceiverResult = result;
    }

    public void setSelectedReceivers(ArrayList<NoticeChooseReceiverEntity> arrayList) {
        this.selectedReceivers = arrayList;
    }

    public void setSelectedReceiverList(ArrayList<NoticeChooseReceiverEntity> arrayList) {
        this.selectedReceiverList = arrayList;
    }

    public ChooseReceiverResultEntity getChooseReceiverResult() {
        return this.chooseReceiverResult;
    }

    public ArrayList<NoticeChooseReceiverEntity> getSelectedReceivers() {
        return this.selectedReceivers;
    }

    public ArrayList<NoticeChooseReceiverEntity> getSelectedReceiverList() {
        return this.selectedReceiverList;
    }

    /**
     * The list is cleared in place before the reference is dropped, so any screen still holding
     * the same list object sees it empty. selectedReceiverList is left alone.
     */
    public void clearChooseReceivers() {
        this.chooseReceiverResult = null;
        if (selectedReceivers != null) {
            selectedReceivers.clear();
            selectedReceivers = null;
        }
    }

    /**
     * Empties the two temporary lists inside the chosen result but keeps the result itself. It
     * then clears and drops selectedReceiverList and leaves selectedReceivers alone.
     */
    public void clearReceiverLists() {
        if (this.chooseReceiverResult != null) {
            ArrayList<NoticeChooseReceiverEntity> tempReceiveTeamList = this.chooseReceiverResult.getTempReceiveTeamList();
            if (tempReceiveTeamList != null && !tempReceiveTeamList.isEmpty()) {
                tempReceiveTeamList.clear();
            }
            ArrayList<NoticeChooseReceiverEntity> tempReceiveUserList = this.chooseReceiverResult.getTempReceiveUserList();
            if (tempReceiveUserList != null && !tempReceiveUserList.isEmpty()) {
                tempReceiveUserList.clear();
            }
        }
        if (selectedReceiverList != null) {
            selectedReceiverList.clear();
            selectedReceiverList = null;
        }
    }

    public int nextSequence() {
        return (sequenceNumber++);
    }

    private AppContext() {
    }

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }

        return instance;
    }

    /**
     * Built on first call from the static context that init sets. Called before init, it passes a
     * null context.
     */
    public AppDependencies getPreferences() {
        if (this.preferences == null) {
            this.preferences = new AppDependencies(appContext);
        }
        return this.preferences;
    }

    /**
     * The key is the current username plus "_lastSendMessageUser", so user "u1" saves under
     * "u1_lastSendMessageUser". This needs a signed-in user.
     */
    public synchronized void saveLastSendMessageUser(String user) {
        getPreferences().save(UserSession.getInstance().getCurrentUser().getUsername() + "_lastSendMessageUser", user);
    }

    /**
     * toString drops every span, so only plain text comes back. Images and styles produced by the
     * getter and handler do not survive.
     */
    public String parseHtml(String source, Html.ImageGetter imgGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml("<html><head><body>" + source + "</body></head></html>", imgGetter, tagHandler).toString();
    }

    public String htmlToText(String html) {
        return Html.fromHtml("<html><head><body>" + html + "</body></head></html>").toString();
    }

    /**
     * Puts "thumb/" after the last slash, so "a/b/c.jpg" becomes "a/b/thumb/c.jpg". Blank input,
     * or input with no slash or no dot anywhere in it, gives "".
     */
    public String getThumbnailUrl(String imgUrl) {
        if (!StringUtils2.isBlank(imgUrl) && imgUrl.contains("/") && imgUrl.contains(".")) {
            return imgUrl.substring(0, imgUrl.lastIndexOf("/") + 1) + "thumb/" + imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
        }
        return "";
    }

    /**
     * The key is the enum key plus the current user id when someone is signed in, so each account
     * keeps its own switch. The stored value (default true) is saved back unchanged and returned.
     */
    public boolean toggleSwitch(int key) {
        String sKey = ToggleButtonTypeEnum.parse(key).getKey();
        if (UserSession.getInstance().getCurrentUser() != null) {
            sKey += UserSession.getInstance().getCurrentUser().getUserId();
        }

        boolean val = this.preferences.getBoolean(sKey, true);
        this.preferences.save(sKey, val);
        return val;
    }

    /**
     * Records a normal exit, stops video playback service and downloads, and shows the launcher.
     * It then tears down chat and pending sends, finishes all screens, and starts AppCloser to
     * kill the process one second later.
     */
    public void logoutAndGoHome(final Activity current) {
        //退出登录，返回桌面
        getPreferences().save("isNormalExit", true);
        LoadingDialog.dismissLoading();
        MegrezApplication.getInstance().stopService(new Intent(MegrezApplication.getInstance(), LocalVideoService.class));
        VideoDownloadManager.getInstance().clearDownloads();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // The intent starts from the application context, so it needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MegrezApplication.getInstance().startActivity(intent);

        destroyHxSession();
        markReleaseFailed();
        MessageNotifier.getInstance().cancelAllNotices();
        ActivityManager2.getInstance().exit();
        MobclickAgent.onProfileSignOff();
        // The field is already set here, because getPreferences ran at the top of this method.
        preferences.save("isShowVersion", false);
        new Thread(new AppCloser(this)).start();
    }

    /**
     * 退出登录,重新登录
     */
    public void logoutForReLogin(boolean needReLogin) {
        // All cleanup shares one try, so a failing step skips the rest. The finally block still
        // opens SplashActivity with the needReLogin flag, and unlike logoutAndGoHome the process
        // stays alive.
        try {
            getPreferences().save("isNormalExit",true);
            // Through UserSession this also saves an empty last_login_user and islogin=false.
            UserSession.getInstance().setCurrentUser(null);
            VideoDownloadManager.getInstance().clearDownloads();
            destroyHxSession();
            markReleaseFailed();
            MessageNotifier.getInstance().cancelAllNotices();
            if (ActivityManager2.getInstance().mainTabActivity != null) {
                ActivityManager2.getInstance().mainTabActivity.onLogout();
            }
            ActivityManager2.getInstance().finishAllActivities();
            MobclickAgent.onProfileSignOff();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Intent intent = new Intent(MegrezApplication.getInstance(), SplashActivity.class);
            intent.putExtra("needReLogin", needReLogin);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MegrezApplication.getInstance().startActivity(intent);
            Log.i(logTag, "退出登录重新登录3-loginOut");
        }
    }

    /**
     * While ReleaseService reports it is busy, Releasing rows are switched to ReleaseFailed. A
     * database error is only printed and the idle flag is still reset. Notifications are cancelled
     * either way.
     */
    private void markReleaseFailed() {
        //退出登录，如果通知正在发送中，置成发送失败，以免发送中无法再次发送
        if (!ReleaseService.isIdle()) {
            try {
                NoticeDao noticeDao = new NoticeDao(appContext);
                ContentValues values = new ContentValues();
                values.put("release_state", ReleaseStateEnum.ReleaseFailed.getValue());
                noticeDao.updateReleaseState(ReleaseStateEnum.Releasing.getValue(), values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ReleaseService.setIdle(true);
        }
        cancelNotifications();
    }

    /**
     * Sets the static context before building the helper and location service, because both take
     * it as an argument.
     */
    protected void init(MegrezApplication app) {
        appContext = app;

        helper = DemoHXSDKHelper.getInstance(appContext);
        dialog = new LocationService(appContext);
    }

    /**
     * HxInitTask sets these and HxLogoutTask removes them from the SDK. They stay null until chat
     * setup has run.
     */
    ChatConnectionListener connectionListener = null;
    GroupChangeListener groupChangeListener = null;
    /**
     * Created by HxInitTask. InviteMessageCallback reads inviteMessageDao, so chat setup must have
     * run before an invite arrives.
     */
    UserDao userDao;
    InviteMessgeDao inviteMessageDao;
    private EMGroup group;

    /**
     * cancelNotifications does nothing while this is null.
     */
    protected NotificationManager notificationManager = null;

    /**
     * Ten worker threads used by executeAsync. Once AppCloser shuts the pool down, execute rejects
     * new tasks.
     */
    ExecutorService executor = Executors.newFixedThreadPool(10);

    private String selectedTarget;

    public LocationService getDialog() {
        return dialog;
    }

    public void setSelectedTarget(String target) {
        this.selectedTarget = target;
    }

    public String getSelectedTarget() {
        return this.selectedTarget;
    }

    public void initHxAsync() {
        executeAsync(new HxInitTask(this));
    } // end initHxAsync

    /**
     * The helper's activity is cleared right away. Listener removal and logout run on a new
     * thread, so this returns before logout finishes.
     */
    public void destroyHxSession() {
        Log.d("AppContext.destoryHx", "退出环信");
        ((DemoHXSDKHelper) DemoHXSDKHelper.getInstance()).clearActivity();
        new Thread(new HxLogoutTask(this)).start();
    }

    public void fetchGroupsFromServer() {
        HXSDKHelper.getInstance().asyncFetchGroupsFromServer(new GroupsSyncCallback(this));
    } // end fetchGroupsFromServer

    public void fetchContactsFromServer() {
        HXSDKHelper.getInstance().asyncFetchContactsFromServer(new ContactsSyncCallback(this));
    } // end fetchContactsFromServer

    /**
     * Sends a one-element JSON array holding the inviter's username. InviteMessageCallback
     * completes and saves the message when the profile arrives.
     */
    void fetchInviteSender(final InviteMessage msg) {
        Map<String, String> params = new HashMap<String, String>();
        List<String> usernames = new ArrayList<String>();
        usernames.add(msg.getFrom());
        params.put("usernames", JsonUtils.toJson(usernames));

        HttpRequestHelper.getWithListener(ApiMethods.findByUsernames, AppConstants.apiVersion, params, new InviteMessageCallback(this, msg), new InviteUserListTypeToken(this));
    } // end fetchInviteSender

    /**
     * Sets the contact's index letter. Admins and teachers go by real name; others go by nick, or
     * by real name when the nick is null. Needs a signed-in user and a non-empty name. Examples:
     * "item_new_friends" gives "", a name starting with a digit gives "#", a pinyin target "b"
     * gives "B", and a target starting "_" gives "#".
     */
    public final void updateHeader(String nick, User user) {
        String header;
        String name;
        if (UserSession.getInstance().getCurrentUser().getRoleCode() == RoleTypeEnum.Admin.getValue() || UserSession.getInstance().getCurrentUser().getRoleCode() == RoleTypeEnum.Teacher.getValue()) {
            name = user.getRealName();
        } else {
            name = user.getNick() == null ? user.getRealName() : user.getNick();
        }
        if (nick.equals("item_new_friends")) {
            user.setHeader("");
        } else if (Character.isDigit(name.charAt(0))) {
            user.setHeader("#");
        } else {
            header = HanziToPinyin.getInstance().get(name.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase();
            char header0 = header.toLowerCase().charAt(0);
            if (header0 < 'a' || header0 > 'z') {
                header = "#";
            }
            user.setHeader(header);
        }
    } // end updateHeader

    public void handleInviteMessage(InviteMessage msg) {
        fetchInviteSender(msg);
    } // end handleInviteMessage

    /**
     * The profiles only go into the group contact table, through GroupsFetchCallback.
     */
    public void fetchUsersByNames(String[] userNames) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("usernames", JsonUtils.toJson(userNames));

        HttpRequestHelper.getWithListener(ApiMethods.findByUsernames, AppConstants.apiVersion, params, new GroupsFetchCallback(this), new UserListTypeToken(this));
    } // end fetchUsersByNames

    public void cancelNotifications() {
        if (notificationManager != null) {
            notificationManager.cancel(NoticeCmdTypeEnum.Received.getValue());
            notificationManager.cancel(NoticeCmdTypeEnum.Sign.getValue());
            notificationManager.cancel(NoticeCmdTypeEnum.Read.getValue());
        }
    } // end cancelNotifications

    /**
     * Reloads the current screen, and the main tab screen too when that is a different activity.
     * Nothing happens when no screen is registered.
     */
    public void refreshConversations() {
        if (ActivityManager2.getInstance().currentActivity != null) {
            ActivityManager2.getInstance().currentActivity.initData();
            if (ActivityManager2.getInstance().mainTabActivity != null && ActivityManager2.getInstance().currentActivity != ActivityManager2.getInstance().mainTabActivity) {
                ActivityManager2.getInstance().mainTabActivity.initData();
            }
        }
    } // end refreshConversations

    /**
     * synchronized only serialises submission; the tasks still run in parallel on the pool.
     */
    public synchronized void executeAsync(Runnable runnable) {
        this.executor.execute(runnable);
    } // end executeAsync

    public EMGroup getGroup() {
        return this.group;
    } // end getGroup

    public void setGroup(EMGroup group) {
        this.group = group;
    } // end setGroup

    SimpleHtmlImageGetter progressBar;

    /**
     * Built on first call around the splash activity registered at that moment, then reused.
     */
    public SimpleHtmlImageGetter getProgressBar() {
        if (this.progressBar == null) {
            progressBar = new SimpleHtmlImageGetter(ActivityManager2.getInstance().splashActivity);
        }
        return this.progressBar;
    }
}
