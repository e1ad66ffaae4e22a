package com.torvalor;

import java.util.Comparator;

public class ColumnComparator implements Comparator {
	private int[] columns;
	private boolean[] descending;
	int columnCount;
	int lastResult = 0;

	public ColumnComparator(int column, boolean sortDescending) {
		columns = new int[1];
		columns[0] = column;
		descending = new boolean[1];
		descending[0] = sortDescending;
		columnCount = 1;
	}

	public ColumnComparator(int[] sortColumns, boolean[] sortDescending) {
		columns = sortColumns;
		descending = sortDescending;
		columnCount = sortColumns.length;
	}

	public int compare(Object a, Object b) {

		Value[] test = ((Row) a).cells;
		Value[] target = ((Row) b).cells;

		int i = 0;
		for ( ; ; ) {
			if (i >= columnCount)
				return lastResult;

			lastResult =
				test[columns[i]].compareTo(target[columns[i]]);
			if (descending[i]) {
				if (lastResult > 0)
					lastResult = -1;
				else if (lastResult < 0)
					lastResult = 1;
			}

			// empty values sort last
			if (test[columns[i]].value == null &&
					target[columns[i]].value == null) {
				lastResult = 0;
			} else if (target[columns[i]].value == null) {
				lastResult = -1;
			} else if (test[columns[i]].value == null) {
				lastResult = 1;
			}

			if (lastResult != 0)
				return lastResult;

			i++;
		}
	}
}
