/*
 * Gson type token for an Integer reply to the bind-mobile request; it keeps its handler.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.google.gson.reflect.TypeToken;

class CodeResultTypeToken extends TypeToken<Integer>{
	final BindPhoneCodeHandler handler;
	CodeResultTypeToken(BindPhoneCodeHandler handler){
	   this.handler = handler;
	}
}
