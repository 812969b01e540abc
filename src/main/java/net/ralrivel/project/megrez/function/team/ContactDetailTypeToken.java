/*
 * Gson type token that names User as the target type when contact detail JSON is parsed.
 */
package net.ralrivel.project.megrez.function.team;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

/**
 * 联系人详细信息Json解析Token
 */
class ContactDetailTypeToken extends TypeToken<User> {
    final ActivityContactDetail activity;

    ContactDetailTypeToken(ActivityContactDetail activitycontactdetail) {
        activity = activitycontactdetail;
    }
}
