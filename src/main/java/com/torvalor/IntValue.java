package com.torvalor;

public final class IntValue implements Comparable {
	public int value;

	public IntValue(int value) {
		this.value = value;
	}

	public IntValue(String data) {
		value = Integer.parseInt(data);
	}

	public int compareTo(Object o) {
		int i = ((IntValue) o).value;
		return this.value < i ? -1 : this.value == i ? 0 : 1;
	}

	public final String toString() {
		return String.valueOf(value);
	}

	public final Integer toInteger() {
		return new Integer(value);
	}
}
