package net.ralrivel.project.megrez.util;

import android.content.Context;
import android.widget.ImageView;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;
import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * 联系人相关的公共方法：头像加载、新朋友未读数、排序首字母、自动同意好友申请。
 */
public class AppUtils {

	/**
	 * "新的朋友"在联系人表中的键
	 */
	private static final String NEW_FRIENDS_USERNAME = "item_new_friends";

	/**
	 * 加载头像：url 为服务器上的相对路径，前面补文件地址；为空或加载失败时显示默认头像。
	 */
	public static void loadAvatar(Context context, ImageView imageView, String url) {
		if (StringUtils2.isBlank(url)) {
			imageView.setImageResource(R.mipmap.default_avatar);
			return;
		}
		ImageLoader2.getInstance().displayImage(context, EnvironmentConfig.getInstance().getApiBaseUrl() + url,
				imageView, context.getResources().getDrawable(R.mipmap.default_avatar), null);
	}

	/**
	 * 加载用户头像的缩略图
	 */
	public static void loadUserAvatar(Context context, User user, ImageView imageView) {
		String avatar = user == null ? null : user.getAvatar();
		loadAvatar(context, imageView, AppContext.getInstance().getThumbnailUrl(avatar));
	}

	/**
	 * "新的朋友"的未读数；联系人表里还没有该项时为0。
	 */
	public static int getUnreadCount() {
		User newFriends = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get(NEW_FRIENDS_USERNAME);
		return newFriends == null ? 0 : newFriends.getUnreadMsgCount();
	}

	/**
	 * 设置联系人的排序首字母（header），按其显示名。
	 */
	public static void prepareUser(User user) {
		AppContext.getInstance().updateHeader(UserSession.getInstance().getDisplayName(user), user);
	}

	/**
	 * 未开启好友验证时直接同意好友申请，并把申请记为已同意保存。
	 */
	public static void acceptInvitation(InviteMessage msg) {
		try {
			EMChatManager.getInstance().acceptInvitation(msg.getFrom());
			msg.setStatus(InviteMesageStatus.AGREED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppContext.getInstance().handleInviteMessage(msg);
	}

	/**
	 * 按用户名查找本地好友；不是本地好友时返回null
	 */
	public static User getUserByName(String username) {
		return ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get(username);
	}
}
