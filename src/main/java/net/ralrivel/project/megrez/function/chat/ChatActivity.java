package net.ralrivel.project.megrez.function.chat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.chat.image.ChatAdapter;

/**
 * 聊天页面: one-to-one (extras "userId", "showName") or group chat ("chatType" 2, or 3 for a chat
 * room, with "groupId"). Text typed in is sent through the chat service; new messages of this
 * conversation redraw the list.
 */
public class ChatActivity extends SubFragmentActivity implements EMEventListener {
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	public static final int CHATTYPE_CHATROOM = 3;

	public static ChatActivity activityInstance = null;
	private String toChatUsername;
	private int chatType;
	public ChatAdapter adapter;
	private ListView listView;
	private EditText messageInput;
	/** Microphone level while recording, set by ChatMessageHandler from micImages. */
	ImageView micImage;
	Drawable[] micImages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		setContentView(R.layout.activity_chat);
		activityInstance = this;
		chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
		if (chatType == CHATTYPE_SINGLE) {
			toChatUsername = getIntent().getStringExtra("userId");
			String showName = getIntent().getStringExtra("showName");
			setTitleText(TextUtils.isEmpty(showName) ? toChatUsername : showName);
		} else {
			toChatUsername = getIntent().getStringExtra("groupId");
			EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
			setTitleText(group != null ? group.getGroupName() : toChatUsername);
		}
		listView = (ListView) findViewById(R.id.list);
		messageInput = (EditText) findViewById(R.id.et_sendmessage);
		micImage = (ImageView) findViewById(R.id.mic_image);
		micImages = new Drawable[] { new ColorDrawable(Color.LTGRAY), new ColorDrawable(Color.GRAY),
				new ColorDrawable(Color.DKGRAY), new ColorDrawable(Color.BLACK) };
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText(messageInput.getText().toString());
			}
		});
		adapter = new ChatAdapter(this, toChatUsername);
		listView.setAdapter(adapter);
		listView.setSelection(adapter.getCount() - 1);
	}

	/**
	 * Sends the text to the user or group of this chat; blank text is not sent.
	 */
	void sendText(String content) {
		if (content == null || content.trim().length() == 0) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else if (chatType == CHATTYPE_CHATROOM) {
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}
		message.addBody(new TextMessageBody(content));
		message.setReceipt(toChatUsername);
		adapter.sendMessage(message);
		messageInput.setText("");
		listView.setSelection(adapter.getCount() - 1);
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
			EMMessage message = (EMMessage) event.getData();
			String peer = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
			if (toChatUsername.equals(peer)) {
				runOnUiThread(new ChatInitRunnable(this));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.refresh();
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
	}

	@Override
	protected void onStop() {
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityInstance = null;
	}

	public String getToChatUsername() {
		return toChatUsername;
	}
}
