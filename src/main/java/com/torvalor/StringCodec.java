package com.torvalor;

/**
 * Fits text into the fixed width of a string field.
 */
final class StringCodec {

	private StringCodec() {
	}

	/**
	 * Returns s cut or padded with pad to exactly length characters;
	 * a null s gives length pad characters.
	 */
	static String a(String s, char pad, int length) {
		char[] chars = new char[length];
		int n = s == null ? 0 : Math.min(s.length(), length);
		if (n > 0)
			s.getChars(0, n, chars, 0);
		for (int i = n; i < length; i++)
			chars[i] = pad;
		return new String(chars);
	}
}
