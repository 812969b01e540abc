/*
 * Gson type token that names User as the reply type; it only holds the activity that created it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class ProfileUserTypeToken5 extends TypeToken<User>{
	final PersionalInformationActivity activity;
	ProfileUserTypeToken5(PersionalInformationActivity act){
		this.activity = act;
	}
}
