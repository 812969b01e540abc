package com.easemob.util;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Stand-in for the EaseMob chat SDK's HanziToPinyin. It splits a text into tokens; a Chinese
 * character of the GB2312 first level (the common characters, stored there in pinyin order) gets
 * the capital initial of its pinyin as its target, Latin letters and digits are kept as they are,
 * and anything else is UNKNOWN with itself as target. Only the initial is known: the callers use
 * the first letter of the target as an index letter.
 */
public class HanziToPinyin {

	/**
	 * First GB2312 code of each initial, in order; the first level ends at 0xD7F9.
	 */
	private static final int[] INITIAL_STARTS = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
			0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
			0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1 };
	private static final char[] INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();
	private static final int LAST_CODE = 0xD7F9;

	private static HanziToPinyin instance;

	private final Charset gb2312;

	private HanziToPinyin() {
		Charset charset = null;
		try {
			charset = Charset.forName("GB2312");
		} catch (Exception e) {
			EMLog.e("HanziToPinyin", "GB2312 is not available: " + e);
		}
		gb2312 = charset;
	}

	public static synchronized HanziToPinyin getInstance() {
		if (instance == null) {
			instance = new HanziToPinyin();
		}
		return instance;
	}

	public static class Token {
		public static final int LATIN = 1;
		public static final int PINYIN = 2;
		public static final int UNKNOWN = 3;

		public int type;
		public String source;
		public String target;

		public Token(int type, String source, String target) {
			this.type = type;
			this.source = source;
			this.target = target;
		}
	}

	/**
	 * One token for each run of Latin letters and digits, one for each other character; spaces
	 * split runs and are dropped. A null or empty input gives an empty list.
	 */
	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		if (input == null || input.length() == 0) {
			return tokens;
		}
		StringBuilder latin = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c < 0x80 && Character.isLetterOrDigit(c)) {
				latin.append(c);
				continue;
			}
			if (latin.length() > 0) {
				tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
				latin.setLength(0);
			}
			if (c == ' ') {
				continue;
			}
			String source = String.valueOf(c);
			char initial = initialOf(c);
			if (initial != 0) {
				tokens.add(new Token(Token.PINYIN, source, String.valueOf(initial)));
			} else {
				tokens.add(new Token(Token.UNKNOWN, source, source));
			}
		}
		if (latin.length() > 0) {
			tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
		}
		return tokens;
	}

	private char initialOf(char c) {
		if (gb2312 == null || c < 0x4E00 || c > 0x9FA5) {
			return 0;
		}
		byte[] bytes = String.valueOf(c).getBytes(gb2312);
		if (bytes.length != 2) {
			return 0;
		}
		int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
		if (code < INITIAL_STARTS[0] || code >= LAST_CODE) {
			return 0;
		}
		for (int i = INITIAL_STARTS.length - 1; i >= 0; i--) {
			if (code >= INITIAL_STARTS[i]) {
				return INITIALS[i];
			}
		}
		return 0;
	}
}
