package com.torvalor;

public final class FloatValue implements Comparable {
	public float value;

	public FloatValue(float value) {
		this.value = value;
	}

	public FloatValue(String data) {
		value = Float.parseFloat(data);
	}

	public int compareTo(Object o) {
		float r = ((FloatValue) o).value;
		if (this.value < r)
			return -1;
		else if (this.value > r)
			return 1;
		else
			return 0;
	}

	public final String toString() {
		return String.valueOf(value);
	}
}
