/*
 * Gson type token that parses the profile response as a User and holds the activity that requested
 * it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class UserInfoType extends TypeToken<User> {

	final ContactInformationActivity activity;

	UserInfoType(ContactInformationActivity contactInformationActivity) {
		activity=contactInformationActivity;
	}
}
