package com.torvalor;

public final class ShortValue implements Comparable {
	public short value;

	public ShortValue(short value) {
		this.value = value;
	}

	public ShortValue(String data) {
		value = Short.parseShort(data);
	}

	public int compareTo(Object o) {
		short l = ((ShortValue) o).value;
		return this.value < l ? -1 : this.value == l ? 0 : 1;
	}

	public final String toString() {
		return String.valueOf(value);
	}
}
