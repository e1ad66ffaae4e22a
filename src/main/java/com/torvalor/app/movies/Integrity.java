package com.torvalor.app.movies;

import java.io.IOException;
import java.io.InputStream;

import com.torvalor.Crc;

public class Integrity {
	private static final String[] resourcePaths;
	private static String[] encodedPaths = { decodeString(decodeChars("")),
			decodeString(decodeChars("")) };

	static {
		resourcePaths = new String[] { decodeString(decodeChars("")) };
	}

	protected static long checksum() {
		Crc crc = new Crc();
		try {
			crc.reset();
			for (int i = 0; i < resourcePaths.length; i++) {
				InputStream inputstream = (ClassLoader.getSystemResourceAsStream(resourcePaths[i]));
				if (inputstream == null)
					throw new IOException(new StringBuffer(encodedPaths[0])
							.append(resourcePaths[i]).toString());
				try {
					int available = inputstream.available();
					byte[] all = new byte[available];
					int offset = 0;
					while (offset < available) {
						int read = inputstream.read(all, offset, available - offset);
						if (read < 0)
							break;
						offset += read;
					}
					if (offset < available)
						throw new IOException(encodedPaths[1]);
					crc.update(all);
				} finally {
					inputstream.close();
				}
			}
			return crc.getValue();
		} catch (IOException ioexception) {
			return -1L;
		}
	}

	protected static long verify() {
		long expectedChecksum = new ChecksumKey().expectedChecksum();
		return checksum() != expectedChecksum ? -1L : expectedChecksum;
	}

	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		int length;
		do {
			length = chars.length;
			if (length >= 2)
				return chars;
		} while (length == 0);
		chars[0] ^= '\u000b';
		return chars;
	}

	private static String decodeString(char[] chars) {
		int index = 0;
		do {
			chars[index] ^= (index % 5 != 0 ? index % 5 != 1 ? (index % 5 != 2 ? (index % 5 != 3 ? 11
							: 19)
							: 46)
							: 23
							: 114);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}
}
