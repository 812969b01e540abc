/*
 * Holds the signed-in user for the process and mirrors it into preferences. It also picks the name
 * shown for a user or invitation according to the current user's role: admins and teachers see
 * real names, everyone else sees the nick when it is set. Reads and writes of the user lock on the
 * session. The display-name methods read the field without the lock and need a signed-in user.
 */
package net.ralrivel.project.megrez.global;

import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class UserSession {
    private static UserSession instance;
    private User currentUser;

    private UserSession() {

    }

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }

        return instance;
    }

    /**
     * A null user stores an empty string under "last_login_user"; otherwise the user object itself
     * is stored. "islogin" records whether a user is signed in.
     */
    public void setCurrentUser(User user) {
        synchronized (this) {
            currentUser = user;
            if (user == null) {
                AppContext.getInstance().getPreferences().save("last_login_user", "");
            } else {
                AppContext.getInstance().getPreferences().save("last_login_user", user);
            }
            AppContext.getInstance().getPreferences().save("islogin", user != null);
        }
    }

    public User getCurrentUser() {
        synchronized (this) {
            return currentUser;
        }
    }

    /**
     * A null user gives null. A blank or null nick falls back to the real name; updateHeader falls
     * back only on null.
     */
    public String getDisplayName(User user) {
        if (user == null) {
            return null;
        }
        if (this.currentUser.getRoleCode() == RoleTypeEnum.Teacher.getValue() || this.currentUser.getRoleCode() == RoleTypeEnum.Admin.getValue()) {
            return user.getRealName();
        } else {
            return StringUtils2.isBlank(user.getNick()) ? user.getRealName() : user.getNick();
        }
    }

    /**
     * A null message gives "" rather than null, unlike getDisplayName.
     */
    public String getInviteDisplayName(InviteMessage msg) {
        if (msg == null) {
            return "";
        }
        if (this.currentUser.getRoleCode() == RoleTypeEnum.Teacher.getValue() || this.currentUser.getRoleCode() == RoleTypeEnum.Admin.getValue()) {
            return msg.getRealName();
        } else {
            return StringUtils2.isBlank(msg.getNick()) ? msg.getRealName() : msg.getNick();
        }
    }
}
