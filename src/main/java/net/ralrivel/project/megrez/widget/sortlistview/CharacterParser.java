package net.ralrivel.project.megrez.widget.sortlistview;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 汉字转拼音首字母：按GB2312区位码查表。
 * 一级汉字（按拼音排序的3755个常用字）给出其拼音首字母；其他字符原样返回（小写）。
 */
public class CharacterParser {

	private static CharacterParser instance;

	/**
	 * 一级汉字各首字母开始处的区位码，与 FIRST_LETTERS 一一对应；最后一项是一级汉字的结束处。
	 */
	private static final int[] SECTION_POSITIONS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
			3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };

	private static final char[] FIRST_LETTERS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
			'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	/**
	 * 逐字转换：每个字符得到一个 SortModel，index 为其位置，name 为拼音首字母（非汉字为该字符本身的小写），
	 * sortLetters 为大写首字母，不是A-Z时为"#"。例如 "张a1" 得到 z/Z、a/A、1/#。
	 */
	public List<SortModel> search(String text) {
		List<SortModel> result = new ArrayList<SortModel>();
		if (text == null) {
			return result;
		}
		for (int i = 0; i < text.length(); i++) {
			String name = convert(text.charAt(i));
			String letter = name.toUpperCase();
			if (!letter.matches("[A-Z]")) {
				letter = "#";
			}
			result.add(new SortModel(i, name, letter));
		}
		return result;
	}

	private String convert(char c) {
		String s = String.valueOf(c);
		if (c < 0x80) {
			return s.toLowerCase();
		}
		byte[] bytes;
		try {
			bytes = s.getBytes("GB2312");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
		if (bytes.length < 2) {
			return s;
		}
		int position = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
		for (int i = 0; i < FIRST_LETTERS.length; i++) {
			if (position >= SECTION_POSITIONS[i] && position < SECTION_POSITIONS[i + 1]) {
				return String.valueOf(FIRST_LETTERS[i]);
			}
		}
		// 二级汉字及符号不在表内
		return s;
	}
}
