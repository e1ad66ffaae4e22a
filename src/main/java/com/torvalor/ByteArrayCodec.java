package com.torvalor;

/**
 * Fits bytes into the fixed width of a byte-array field.
 */
final class ByteArrayCodec {

	private ByteArrayCodec() {
	}

	/**
	 * Returns b cut or padded with pad to exactly length bytes;
	 * a null b gives length pad bytes.
	 */
	static byte[] a(byte[] b, byte pad, int length) {
		byte[] bytes = new byte[length];
		int n = b == null ? 0 : Math.min(b.length, length);
		if (n > 0)
			System.arraycopy(b, 0, bytes, 0, n);
		for (int i = n; i < length; i++)
			bytes[i] = pad;
		return bytes;
	}
}
