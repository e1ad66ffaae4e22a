package com.torvalor;

import com.torvalor.app.movies.Filmshelf;

public final class LongValue implements Comparable {
	public long value;
	private static String[] classSuffixes;

	static {
		classSuffixes = new String[2];
		classSuffixes[0] = decode("");
		classSuffixes[1] = decode("");
	}

	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 100;
					break;
				case 1:
					key = 27;
					break;
				case 2:
					key = 44;
					break;
				case 3:
					key = 126;
					break;
				default:
					key = 67;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public LongValue(long value) {
		this.value = value;
	}

	public LongValue(String data) {
		value = Long.parseLong(data);
	}

	public int compareTo(Object o) {
		long l = ((LongValue) o).value;
		return this.value < l ? -1 : this.value == l ? 0 : 1;
	}

	public final String toString() {
		return String.valueOf(value);
	}

	public void add(Object o) {
		String currentClass = o.getClass().getName();
		if (currentClass.endsWith(LongValue.class.getName())) {
			value += ((LongValue) o).value;
		} else if(currentClass.endsWith(
		IntValue.class.getName())) {
			value += ((IntValue) o).value;
		} else {
			value += ((ShortValue) o).value;
		}
		if(Filmshelf.tracking) 
			BooleanValue.counter++;
	}
}
