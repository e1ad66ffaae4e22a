package com.torvalor;

public final class CharValue implements Comparable {
	public char value;

	public CharValue(char value) {
		this.value = value;
	}

	/** Takes the first character of the text, '\0' when it is empty. */
	public CharValue(String data) {
		value = data.length() > 0 ? data.charAt(0) : '\0';
	}

	public int compareTo(Object o) {
		return this.value - ((CharValue) o).value;
	}

	public final String toString() {
		return String.valueOf(value);
	}
}
