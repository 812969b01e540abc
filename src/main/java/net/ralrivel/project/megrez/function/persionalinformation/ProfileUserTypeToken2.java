/*
 * Gson type token that names User as the reply type; it only holds the activity that created it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class ProfileUserTypeToken2 extends TypeToken<User>{
	final PersionalInformationActivity activity;
	ProfileUserTypeToken2(PersionalInformationActivity act){
		activity = act;
	}
}
