package com.torvalor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashSet;

/**
 * A key of a table: the names of its columns on the first line of the file
 * name + ".key" beside the table, then one line per row passed on to it,
 * holding the row's id and its key values.
 */
public final class KeyFile {
	private final File file;
	private final String[] columnNames;
	private final HashSet keys = new HashSet();

	/** Opens the key that was built before under this name. */
	public KeyFile(String directory, String name, RecordStore store)
			throws IOException {
		file = new File(directory, name + ".key");
		BufferedReader in = new BufferedReader(new FileReader(file));
		try {
			columnNames = in.readLine().split("\t");
		} finally {
			in.close();
		}
	}

	/** Builds the key over the given columns from the rows of the store. */
	public KeyFile(String directory, String name, String[] columns,
			boolean strict, RecordStore store) throws IOException, DataException {
		file = new File(directory, name + ".key");
		columnNames = columns;
		write(String.join("\t", columns), false);
		int[] wanted = store.indexesOf(columns);
		int[] sorted = wanted.clone();
		Arrays.sort(sorted);
		RowCursor rows = store.cursor(sorted);
		while (rows.hasNext()) {
			Row row = (Row) rows.next();
			Value[] cells = new Value[wanted.length];
			for (int i = 0; i < wanted.length; i++)
				cells[i] = row.cells[Arrays.binarySearch(sorted, wanted[i])];
			append(strict, new Row(cells, row.rowId));
		}
	}

	public String[] getColumnNames() {
		return columnNames;
	}

	/** Adds the row's key; a strict key refuses a value it already holds. */
	public void append(boolean strict, Row row) throws IOException,
			DataException {
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < row.cells.length; i++)
			key.append('\t').append(row.cells[i].value);
		if (!keys.add(key.toString()) && strict)
			throw new DataException(Messages.text(18) + key.toString().trim());
		write(row.rowId + key.toString(), true);
	}

	private void write(String line, boolean append) throws IOException {
		PrintWriter out = new PrintWriter(new FileWriter(file, append));
		out.println(line);
		out.close();
	}

	public void close() {
		keys.clear();
	}

	public void dispose() {
		close();
	}
}
