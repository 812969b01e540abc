/*
 * Gson TypeToken naming User as the response type; it holds the ActivitySignature that created it.
 */
package net.ralrivel.project.megrez.function.team;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class SignatureUserTypeToken extends TypeToken<User> {
	
	final ActivitySignature activity;
	SignatureUserTypeToken(ActivitySignature activitySignature) {
		this.activity = activitySignature;
		
	}

}
