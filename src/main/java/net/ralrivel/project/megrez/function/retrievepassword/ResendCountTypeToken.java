/*
 * Gson type token that describes Integer as the parsed type of the send-count reply requested in
 * ResendHandler.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import com.google.gson.reflect.TypeToken;

class ResendCountTypeToken extends TypeToken<Integer> {
	final ResendHandler owner;

	ResendCountTypeToken(ResendHandler owner) {
		this.owner = owner;
	}
}
