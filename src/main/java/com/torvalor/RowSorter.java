package com.torvalor;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Sorts rows in place with a comparator; rows that compare equal keep
 * their order.
 */
public final class RowSorter {
	private Comparator comparator;

	public RowSorter(Comparator comparator) {
		this.comparator = comparator;
	}

	public void sort(Row[] rows) {
		if (rows != null)
			Arrays.sort(rows, comparator);
	}
}
