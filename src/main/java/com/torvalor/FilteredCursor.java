package com.torvalor;

import java.io.IOException;

/**
 * Walks the live records of a record store that match a query row: each
 * value of the query is compared, with its operator, against the record's
 * value of the same column, as Row.compareTo does. Gives Rows of the wanted
 * columns.
 */
final class FilteredCursor extends FullCursor {
	private final Row query;
	private final int[] picks; // place of each wanted column in the read values

	FilteredCursor(RecordStore store, int[] wanted, Row query)
			throws IOException {
		super(store, union(wanted, query));
		this.query = query;
		picks = new int[wanted.length];
		for (int i = 0; i < wanted.length; i++)
			for (int j = 0; j < this.wanted.length; j++)
				if (this.wanted[j] == wanted[i])
					picks[i] = j;
	}

	/** The wanted and the queried column numbers, ascending, each once. */
	private static int[] union(int[] wanted, Row query) {
		java.util.TreeSet set = new java.util.TreeSet();
		for (int i = 0; i < wanted.length; i++)
			set.add(Integer.valueOf(wanted[i]));
		for (int i = 0; i < query.cells.length; i++)
			set.add(Integer.valueOf(query.cells[i].getColumn()));
		int[] all = new int[set.size()];
		int i = 0;
		for (java.util.Iterator it = set.iterator(); it.hasNext(); i++)
			all[i] = ((Integer) it.next()).intValue();
		return all;
	}

	protected Row accept(Row row) {
		if (row.compareTo(query) != 0)
			return null;
		Value[] cells = new Value[picks.length];
		for (int i = 0; i < picks.length; i++)
			cells[i] = row.cells[picks[i]];
		return new Row(cells, row.rowId);
	}
}
