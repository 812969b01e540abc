/*
 * Gson type token that parses the send-code reply as an Integer and holds the handler that made
 * the request.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.google.gson.reflect.TypeToken;

class SendCodeResultType extends TypeToken<Integer> {
	SendCodeHandler handler;

	SendCodeResultType(SendCodeHandler sendCodeHandler) {
		handler = sendCodeHandler;
	}
}
