package com.torvalor;

public final class DoubleValue implements Comparable {
	public double value;
	private static String classSuffix;

	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 19;
					break;
				case 1:
					key = 106;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 94;
					break;
				default:
					key = 101;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		classSuffix = new String(chars).intern();
	}

	public DoubleValue(double value) {
		this.value = value;
	}

	public DoubleValue(String data) {
		value = Double.parseDouble(data);
	}

	public int compareTo(Object o) {
		double d = ((DoubleValue) o).value;
		if (this.value < d)
			return -1;
		else if (this.value > d)
			return 1;
		else
			return 0;
	}

	public final String toString() {
		return String.valueOf(value);
	}

	public void add(Object o) {
		String currentClass = o.getClass().getName();
		if (currentClass.endsWith(
			DoubleValue.class.getName())) {
			value += ((DoubleValue) o).value;
		} else {
				value += ((FloatValue) o).value;
		}
	}
}
