package com.torvalor;

/**
 * CRC-32 checksum (polynomial 0xEDB88320, reflected, initial and final
 * value 0xFFFFFFFF) over the bytes passed to update.
 */
public final class Crc {
	private static final int[] table = new int[256];

	static {
		for (int n = 0; n < 256; n++) {
			int c = n;
			for (int k = 0; k < 8; k++)
				c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
			table[n] = c;
		}
	}

	private int crc = 0;

	public void reset() {
		crc = 0;
	}

	public void update(byte[] bytes) {
		int c = ~crc;
		for (int i = 0; i < bytes.length; i++)
			c = table[(c ^ bytes[i]) & 0xff] ^ (c >>> 8);
		crc = ~c;
	}

	public long getValue() {
		return crc & 0xffffffffL;
	}
}
