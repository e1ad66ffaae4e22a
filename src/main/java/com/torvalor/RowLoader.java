package com.torvalor;

import java.io.IOException;

/**
 * Reads the rows of a database and sorts them by the configured columns.
 */

public final class RowLoader {
	private Database source = null;
	private RecordReader reader = null;
	private Slot[] columns = null;
	private int[] columnIndices;
	private boolean[] descending;

	public void setReader(RecordReader reader) {
		this.reader = reader;
	}

	public void setColumns(Slot[] columns) {
		this.columns = columns;
	}

	private void collectDescending() {
		descending = new boolean[columns.length];
		int i = 0;
		for ( ; ; ) {
			if (i >= columns.length) {
				break;
			}
			descending[i] = columns[i].active;
			i++;
		}
	}

	public Row[] load(Database db) throws CodedException, IOException {
		source = db;
		reader.attach(db);

		if (columns != null) {
			columnIndices = reader.resolveColumns(columns);
			collectDescending();
		}

		Row[] rows = reader.readAll(true);

		if (columns != null) {
			new RowSorter(new ColumnComparator(columnIndices, descending)).sort(rows);
		}
		return rows;
	}

}
