/*
 * Small string helpers: a random UUID string and emptiness checks.
 */
package net.ralrivel.project.megrezlib.util;

import java.util.UUID;

public class StringUtils2 {

	public static String generateUuid() {

		return UUID.randomUUID().toString();
	}

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() <= 0;
    }
	
	public static boolean isBlank(String str) {
		if(str == null || str.length() <= 0){
			return true;
		}
		// Whitespace-only text also counts as blank, since trim removes leading and trailing
		// characters up to U+0020; e.g. two spaces are blank but not empty.
		final String trim = str.trim();
		return trim == null || trim.length() <=0;
	}
	
	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}
}
