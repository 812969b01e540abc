package net.ralrivel.project.megrez.util;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;

/**
 * 按用户名查找本地好友
 */
public class UserUtils {

	/**
	 * Returns the contact with this chat username, or null when it is not a local contact.
	 */
	public static User getUserByName(String username) {
		return ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get(username);
	}
}
