/*
 * Gson type token that describes Integer as the parsed type of the send-count reply requested in
 * SendCodeHandler.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import com.google.gson.reflect.TypeToken;

class SendCountTypeToken extends TypeToken<Integer> {
	final SendCodeHandler owner;

	SendCountTypeToken(SendCodeHandler owner) {
		this.owner = owner;
	}
}
