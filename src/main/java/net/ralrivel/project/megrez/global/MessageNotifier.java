/*
 * Turns incoming chat messages and notice command messages into system notifications, or, when the
 * matching screen is already on top, launches that screen again with the message instead. A single
 * lazily built instance keeps pendingNotices, which maps a sender or notice key to its latest
 * notification entity. This map merges repeated chats from one sender into one notification and
 * lets cancelNotice and cancelAllNotices clear them. Each new entity takes a fresh id from a
 * static seed. Construction registers a CmdMessageListener for CMD events, picks labels by locale
 * and caches the vibrator and audio services, and alertUser then plays vibration and sound at most
 * once per second.
 */
package net.ralrivel.project.megrez.global;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.easemob.EMNotifierEvent.Event;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.domain.User;
import com.easemob.util.EMLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.NoticeCmdTypeEnum;
import net.ralrivel.project.megrez.dictionary.NotifationTypeEnum;
import net.ralrivel.project.megrez.dictionary.ToggleButtonTypeEnum;
import net.ralrivel.project.megrez.entity.MessageCmdEntity;
import net.ralrivel.project.megrez.entity.NoticeCmdEntity;
import net.ralrivel.project.megrez.entity.NotifationMessage;
import net.ralrivel.project.megrez.function.chat.ChatActivity;
import net.ralrivel.project.megrez.function.common.NotifationRedirectActivity;
import net.ralrivel.project.megrez.function.main.MainTabActivity;
import net.ralrivel.project.megrez.function.notice.list.NoticeFragment;
import net.ralrivel.project.megrez.function.notice.list.NoticeReceivedDetailActivity;
import net.ralrivel.project.megrez.function.notice.list.NoticeReleasedDetailActivity;
import net.ralrivel.project.megrezlib.util.ActivityUtils;
import net.ralrivel.project.megrezlib.util.JsonUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class MessageNotifier{

	/**
	 * englishLabels and chineseLabels must keep the same order, because getMessageText picks by
	 * index: 0 CMD, 1 image, 2 voice, 3 location, 4 video, 5 file.
	 */
	protected static final String[] englishLabels = { "sent a message", "sent a picture", "sent a voice", "sent location message", "sent a video", "sent a file",
		"%1 contacts sent %2 messages" };
	protected static final String[] chineseLabels = { "发来一条消息", "发来一张图片", "发来一段语音", "发来位置信息", "发来一个视频", "发来一个文件", "%1个联系人发来%2条消息" };
	/**
	 * Static but set in the constructor, so it stays null until the first instance exists; the
	 * static getMessageText relies on it.
	 */
	protected static String[] labels;

	private static MessageNotifier instance;
	protected NotificationManager notificationManager = null;
	/**
	 * Shared by chat and notice entities alike and pre-incremented, so the first id handed out is
	 * 1.
	 */
	private static int notificationIdSeed = 0;
	private static String tag = "NotifationManager";
	/**
	 * Action of the broadcast sent by CmdMessageListener; it is package-private so that listener
	 * can read it.
	 */
	String receiveAction = "net.ralrivel.project.intent.action.NOTICE_RECEIVE_MESSAGE";

	/**
	 * Raised in onNoticeCmdMessage for Received notices only; setUnreadCount can overwrite it.
	 */
	private int unreadCount = 0;
	protected Ringtone ringtone = null;
	/**
	 * Keys are resId for Received notices, resId with the cmdType value appended as text for Sign
	 * and Read notices, and the peer or group id for chats. Each key holds only its latest entity.
	 */
	private Map<String, NotifationMessage> pendingNotices;
	protected Vibrator vibrator;
	protected AudioManager audioManager;
	/**
	 * Time of the last alert, used to drop alerts less than 1000 ms apart.
	 */
	protected long lastRingTime;

	public MessageNotifier() {
		Locale currentLocale = Locale.getDefault();
		String language = currentLocale.getLanguage();
		// Only the bare language code is compared, so every Chinese locale, whatever its region,
		// gets chineseLabels.
		if (language.equals("zh")) {
			labels = chineseLabels;
		} else {
			labels = englishLabels;
		}

		// Each new instance registers one more listener, so going through getInstance keeps it to
		// one.
		CmdMessageListener moreMsgEventListener = new CmdMessageListener(this);
		EMChatManager.getInstance().registerEventListener(moreMsgEventListener,
				new Event[] { Event.EventNewCMDMessage });

		pendingNotices = new HashMap<String, NotifationMessage>();
		vibrator = (Vibrator) MegrezApplication.getInstance().getSystemService(
				Context.VIBRATOR_SERVICE);
		audioManager = (AudioManager) MegrezApplication.getInstance().getSystemService(
				Context.AUDIO_SERVICE);
	}

	/**
	 * Builds the ticker text: sender or group name, a space, then a type label or the text body.
	 * For a group chat the group is looked up by the stored username, which holds the group id.
	 */
	public static String getMessageText(MessageCmdEntity message) {
		String text = "";
		String userName = message.getUsername();
		// For group chats the stored username is the group id, so the name comes from the SDK
		// group cache.
		if (message.getChatType() == ChatActivity.CHATTYPE_GROUP) {
			EMGroup group = EMGroupManager.getInstance().getGroup(userName);
			text += group.getGroupName();
		} else {
			text += userName;
		}

		text += " ";

		// TXT appends the body itself, and any type not listed appends nothing after the space.
		// Example: user alice sending an image gives "alice " followed by labels[1].
		switch (message.getType()) {
		case CMD:
			text += labels[0];
			break;
		case IMAGE:
			text += labels[1];
			break;
		case VOICE:
			text += labels[2];
			break;
		case LOCATION:
			text += labels[3];
			break;
		case VIDEO:
			text += labels[4];
			break;
		case FILE:
			text += labels[5];
			break;
		case TXT:
			text += message.getTxtContent();
			break;
		default:
			break;
		}

		return text;
	}

	/**
	 * With the ShowNewMessage switch off, a generic tip string hides sender and title. Otherwise
	 * the text depends on cmdType and stays null for a value other than Received, Sign or Read.
	 */
	public static String getNoticeText(NoticeCmdEntity notice) {
		String text = null;
		String sendUserName = notice.getSendUserRealName();
		String testTitle = notice.getTitle();

		boolean isNotifay = AppContext.getInstance().toggleSwitch(
				ToggleButtonTypeEnum.ShowNewMessage.getValue());

		if (!isNotifay) {
			text = MegrezApplication.getInstance().getString(R.string.notice_cmd_tip);
		} else {

			if(notice.getCmdType() == NoticeCmdTypeEnum.Received.getValue()){
				text = MegrezApplication.getInstance().getString(R.string.notice_cmd_received, sendUserName, testTitle);
			}
			if(notice.getCmdType() == NoticeCmdTypeEnum.Sign.getValue()){
				text = MegrezApplication.getInstance().getString(R.string.notice_cmd_sign, sendUserName, testTitle);
			}
			if(notice.getCmdType() == NoticeCmdTypeEnum.Read.getValue()){
				text = MegrezApplication.getInstance().getString(R.string.notice_cmd_read, sendUserName, testTitle);
			}
			

		}

		return text;
	}

	/**
	 * The first caller creates the instance, and with it the listener registration.
	 */
	public static MessageNotifier getInstance() {
		if (instance == null) {
			instance = new MessageNotifier();
		}
		return instance;
	}

	/**
	 * Starts the named activity in a new task with the entity under the extra notifationMessage,
	 * using the tracked current activity as both package context and launcher.
	 */
	private void launchActivity(String activityName, NotifationMessage notif) {
		Intent activityStart = new Intent();
		activityStart.setClassName(ActivityManager2.getInstance().currentActivity, activityName);
		activityStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activityStart.putExtra("notifationMessage", notif);
		ActivityManager2.getInstance().currentActivity.startActivity(activityStart);
	}

	/**
	 * The entity's id is also the notify id, so posting a reused entity, as onChatMessage does for
	 * a repeat sender, replaces the earlier notification in place.
	 */
	private void showNotification(String activityName, NotifationMessage notif, String text) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) MegrezApplication.getInstance().getSystemService(
					Context.NOTIFICATION_SERVICE);
		}
		Notification notification = buildNotification(activityName, notif, text);
		notificationManager.notify(notif.getNotifationId(), notification);
	}

	/**
	 * The title is the app label and the badge number is the entity's unread count. A tap routes
	 * through NotifationRedirectActivity with the target class name; the request code is the
	 * notification id, and FLAG_UPDATE_CURRENT refreshes the extras of an existing pending intent
	 * for that id.
	 */
	private Notification buildNotification(String activityName, NotifationMessage notif, String text) {
		String contentTitle = (String) ActivityManager2
				.getInstance().currentActivity
				.getPackageManager().getApplicationLabel(
						ActivityManager2.getInstance().currentActivity.getApplicationInfo());

		Uri defaultSoundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				ActivityManager2.getInstance().currentActivity).setSmallIcon(
				ActivityManager2.getInstance().currentActivity.getApplicationInfo().icon)
				.setSound(defaultSoundUri).setWhen(System.currentTimeMillis());

		Intent resultIntent = new Intent(ActivityManager2.getInstance().currentActivity,
				NotifationRedirectActivity.class);
		resultIntent.putExtra("notifationMessage", notif);
		resultIntent.putExtra("startActivityName", activityName);

		PendingIntent resultPendingIntent = PendingIntent.getActivity(
				ActivityManager2.getInstance().currentActivity, notif.getNotifationId(),
				resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentTitle(contentTitle);
		builder.setTicker(text);
		builder.setContentText(text);
		builder.setContentIntent(resultPendingIntent);
		builder.setNumber(notif.getUnReadMessageNum());
		Notification notification = builder.build();

		return notification;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	/**
	 * Reads the notice JSON from the message attribute "notice", and an action that parse maps to
	 * null counts as Received. Parse failures are caught, and a null notice ends the method before
	 * any id is assigned.
	 */
	public synchronized void onNoticeCmdMessage(EMMessage message) {

		if (message != null) {
			String action = ((CmdMessageBody) message.getBody()).action;

			NoticeCmdEntity notice = null;
			try {
				String noticeJson = message.getStringAttribute("notice");
				if (StringUtils2.isNotBlank(noticeJson)) {
					notice = JsonUtils.fromJson(noticeJson, NoticeCmdEntity.class);
					if (notice != null) {
						notice.setNotifationType(NotifationTypeEnum.Notice.getValue());
						NoticeCmdTypeEnum cmdTypeEnum = NoticeCmdTypeEnum.parse(action);
						notice.setCmdType((null == cmdTypeEnum ? NoticeCmdTypeEnum.Received : cmdTypeEnum).getValue());
						if (notice.getCmdType() == NoticeCmdTypeEnum.Received.getValue()) {
							// A later Received notice for the same resId replaces the pending
							// entry and still raises the count again.
							setUnreadCount(getUnreadCount() + 1);
							pendingNotices.put(notice.getResId(), notice);
						} else {
							pendingNotices.put(notice.getResId() + notice.getCmdType(), notice);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (notice == null) {
				return;
			}
			// The id is set after the put, but the map holds this same object, so the stored entry
			// carries the id too.
			notice.setNotifationId(++notificationIdSeed);

			String topActivityName = ActivityUtils
					.getTopActivityName(ActivityManager2.getInstance().currentActivity);
			// The screen is relaunched only when MainTabActivity is both the tracked current
			// activity and the top activity and its current fragment is NoticeFragment; otherwise
			// a notification may be posted.
			if (ActivityManager2.getInstance().currentActivity instanceof MainTabActivity
					&& MainTabActivity.class.getName().equals(topActivityName)
					&& ((MainTabActivity) ActivityManager2.getInstance().currentActivity)
							.getCurrentFragment().getClass().getName()
							.equals(NoticeFragment.class.getName())) {
				launchActivity(topActivityName, notice);
				Log.i(tag, "===============NotifationManager跳转到通知列表页================");
			} else {
				// Received opens the received-notice detail, Read and Sign open the
				// released-notice detail, and any other type leaves the name null.
				String activityName = null;
				if (notice.getCmdType() == NoticeCmdTypeEnum.Received.getValue()) { // received
					activityName = NoticeReceivedDetailActivity.class.getName();
				} else if (notice.getCmdType() == NoticeCmdTypeEnum.Read.getValue()
						|| notice.getCmdType() == NoticeCmdTypeEnum.Sign.getValue()) {
					activityName = NoticeReleasedDetailActivity.class.getName();
				}

				// The NoticeMessage switch gates both the notification and the sound or vibration.
				boolean showInNotification = AppContext.getInstance().toggleSwitch(
						ToggleButtonTypeEnum.NoticeMessage.getValue());
				if (showInNotification) {
					showNotification(activityName, notice, getNoticeText(notice));
					alertUser(message);
					Log.i(tag, "===============NotifationManager显示通知消息提醒================");
				}
			}
		}
	}

	/**
	 * The key must follow the pendingNotices scheme; an unknown key, or an empty map, does
	 * nothing.
	 */
	public void cancelNotice(String key) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) MegrezApplication.getInstance().getSystemService(
					Context.NOTIFICATION_SERVICE);
		}
		if (pendingNotices != null && pendingNotices.isEmpty() == false) {
			NotifationMessage notif = pendingNotices.get(key);
			if (notif != null) {
				pendingNotices.remove(key);
				notificationManager.cancel(notif.getNotifationId());
			}
		}
	}

	/**
	 * Each entry is removed through the iterator and its notification cancelled; the later map
	 * remove then finds the key already gone.
	 */
	public void cancelAllNotices() {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) MegrezApplication.getInstance().getSystemService(
					Context.NOTIFICATION_SERVICE);
		}
		if (pendingNotices != null && pendingNotices.isEmpty() == false) {
			Iterator<Map.Entry<String, NotifationMessage>> it = pendingNotices
					.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, NotifationMessage> entry = it.next();
				if (entry != null) {
					it.remove();
					notificationManager.cancel(entry.getValue().getNotifationId());
					pendingNotices.remove(entry.getKey());
				}
			}
		}
	}

	public synchronized void onChatMessage(EMMessage message) {
		if (message != null) {
			// A chat type of Chat keys by the sender and every other type by the recipient, so
			// group and chat room messages collect under their target id.
			String chatType = String.valueOf(message.getChatType());
			String from = chatType.equals("Chat") ? message.getFrom() : message.getTo();

			MessageCmdEntity messageCmdEntity = null;
			// A repeat key reuses the stored entity and only the text and unread number change, so
			// the id and chat type stay from the first message. Example: a third text from one
			// peer sets the number to 3 and shows the newest text.
			if (pendingNotices.containsKey(from)) {
				messageCmdEntity = (MessageCmdEntity) pendingNotices.get(from);
				if (message.getType().equals(Type.TXT)) {
					messageCmdEntity.setTxtContent(((TextMessageBody) message
							.getBody()).getMessage());
				}
				messageCmdEntity
						.setUnReadMessageNum(messageCmdEntity.getUnReadMessageNum() + 1);
			} else {
				messageCmdEntity = new MessageCmdEntity();
				// Chat maps to single, GroupChat to group, and any other value to chat room.
				messageCmdEntity.setChatType(chatType.equals("Chat") ? ChatActivity.CHATTYPE_SINGLE
						: (chatType.equals("GroupChat") ? ChatActivity.CHATTYPE_GROUP
								: ChatActivity.CHATTYPE_CHATROOM));
				messageCmdEntity.setType(message.getType());
				messageCmdEntity.setUsername(from);
				messageCmdEntity.setNotifationType(NotifationTypeEnum.Message.getValue());
				messageCmdEntity.setNotifationId(++notificationIdSeed);
				messageCmdEntity.setNotifationType(messageCmdEntity.getNotifationType());
				messageCmdEntity.setUnReadMessageNum(1);

				if (message.getType().equals(Type.TXT)) {
					messageCmdEntity.setTxtContent(((TextMessageBody) message.getBody())
							.getMessage());
				}
				pendingNotices.put(messageCmdEntity.getUsername(), messageCmdEntity);
			}

			String topActivityName = ActivityUtils
					.getTopActivityName(ActivityManager2.getInstance().currentActivity);
			// If the chat screen is on top, it is relaunched with the entity instead of notifying;
			// the entity stays in pendingNotices either way.
			if (ChatActivity.class.getName().equals(topActivityName)) {
				launchActivity(topActivityName, messageCmdEntity);
				Log.i(tag, "===============NotifationManager跳转到聊天页面================");
			} else {
				boolean showInNotification = false;
				// PartyMessage gates group chats and PrivacyMessage gates single chats, while chat
				// room messages pass both checks. Example: a group message with PartyMessage off
				// shows nothing.
				if (AppContext.getInstance().toggleSwitch(
						ToggleButtonTypeEnum.PartyMessage.getValue())
						|| messageCmdEntity.getChatType() != ChatActivity.CHATTYPE_GROUP) {

					if (AppContext.getInstance().toggleSwitch(
							ToggleButtonTypeEnum.PrivacyMessage.getValue())
							|| messageCmdEntity.getChatType() != ChatActivity.CHATTYPE_SINGLE) {
						showInNotification = true;

						// The name is looked up from the message sender rather than from the key,
						// so a group entry takes its latest speaker's name.
						User user = net.ralrivel.project.megrez.util.AppUtils
								.getUserByName(message.getFrom());
						if (user != null) {
							messageCmdEntity.setShowName(UserSession.getInstance()
									.getDisplayName(user));
						}
					}
				}

				if (showInNotification) {
					showNotification(ChatActivity.class.getName(), messageCmdEntity,
							getMessageText(messageCmdEntity));
					alertUser(message);
					Log.i(tag, "===============NotifationManager显示聊天消息提醒================");
				}

			}
		}
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	/**
	 * Returns early, in order, for messages the SDK marks silent, for the SDK notification setting
	 * turned off, for a call within 1000 ms of the last one, and for a silent ringer. lastRingTime
	 * is set before the ringer check, so a call in silent mode still starts the one-second window.
	 */
	public void alertUser(EMMessage message) {
		if (message != null && EMChatManager.getInstance().isSlientMessage(message)) {
			return;
		}
		HXSDKModel settingsModel = HXSDKHelper.getInstance().getModel();
		if (!settingsModel.getSettingMsgNotification()) {
			return;
		}
		if (System.currentTimeMillis() - lastRingTime < 1000) {
			return;
		}
		try {
			lastRingTime = System.currentTimeMillis();

			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
				EMLog.e(tag, "in slient mode now");
				return;
			}

			if (settingsModel.getSettingMsgVibrate()) {
				// The pattern waits 0 ms, vibrates 180, pauses 80 and vibrates 120; repeat index
				// -1 plays it once.
				long[] pattern = new long[] { 0, 180, 80, 120 };
				vibrator.vibrate(pattern, -1);
			}

			if (settingsModel.getSettingMsgSound()) {
				// The ringtone is fetched once and cached. If none is found the method returns,
				// and the next call tries again.
				if (ringtone == null) {
					Uri notificationUri = RingtoneManager
							.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					ringtone = RingtoneManager.getRingtone(
							MegrezApplication.getInstance(), notificationUri);
					if (ringtone == null) {
						EMLog.d(tag,
								"cant find ringtone at:" + notificationUri.getPath());
						return;
					}
				}

				if (!ringtone.isPlaying()) {
					String vendor = Build.MANUFACTURER;

					ringtone.play();
					// On Samsung devices a RingtoneStopper thread stops the tone after three
					// seconds.
					if (vendor != null && vendor.toLowerCase().contains("samsung")) {
						Thread ctlThread = new RingtoneStopper(this);
						ctlThread.start();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
