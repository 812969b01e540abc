/*
 * Gson type token that names User as the reply type of the address update; it only keeps the
 * listener that created it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class AddressUpdateTypeToken extends TypeToken<User>{
	final AddressPickListener listener;
	AddressUpdateTypeToken(AddressPickListener listener){
		super();
		this.listener = listener;
	}
}
