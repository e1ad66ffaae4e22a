package com.torvalor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * A database: a folder holding named record stores, one per table, with the
 * indexes of those tables and the relations between them. Indexes and
 * relations are kept in two record stores of the folder whose names no table
 * can take.
 */
public final class Database {
	/** Record store listing the indexes: name, table, strict. */
	private static final String INDEXES = "$indexes";
	/** Record store listing the relations: from table, to table, their columns. */
	private static final String RELATIONS = "$relations";
	/** Characters of a table or index name in the catalogue stores. */
	private static final int NAME_LENGTH = 128;
	/** Characters of a comma-separated column list in the catalogue stores. */
	private static final int LIST_LENGTH = 1024;

	/** The folder. */
	protected final String directory;
	/** Folder of the record stores and index files, the same folder. */
	protected final String store;

	/**
	 * Opens the database in the given folder, creating the folder and its
	 * catalogue stores when missing.
	 */
	public Database(String path) throws IOException {
		File folder = new File(path);
		if (!folder.isDirectory() && !folder.mkdirs())
			throw new IOException(Messages.text(14) + path);
		directory = path;
		store = path;
		try {
			if (!RecordStore.exists(directory, INDEXES))
				new RecordStore(directory, INDEXES, new Column[] {
						new Column(0, "name", 0, NAME_LENGTH, false),
						new Column(1, "tableName", 0, NAME_LENGTH, false),
						new Column(2, "strict", 9, 0, false) }, 0L);
			if (!RecordStore.exists(directory, RELATIONS))
				new RecordStore(directory, RELATIONS, new Column[] {
						new Column(0, "fromTable", 0, NAME_LENGTH, false),
						new Column(1, "toTable", 0, NAME_LENGTH, false),
						new Column(2, "fromColumns", 0, LIST_LENGTH, false),
						new Column(3, "toColumns", 0, LIST_LENGTH, false) },
						0L);
		} catch (DataException e) {
			throw new IOException(e.toString());
		}
	}

	public final boolean hasTable(String name) {
		return name != null && RecordStore.exists(directory, name);
	}

	public final Column[] getColumns(String table) throws IOException {
		return new RecordStore(directory, table).getColumns();
	}

	/** Whether the table has a column of the given entry's title, ignoring case. */
	public final boolean checkValue(String table, ListEntry column)
			throws IOException {
		return new RecordStore(directory, table).indexOf(column.title) != -1;
	}

	/**
	 * Takes a newly created table into the database. Its store is already in
	 * the folder, so nothing more is kept.
	 */
	public final void attach(RecordStore table, Column[] columns) {
	}

	public final boolean hasIndex(String name) throws IOException {
		return name != null && findIndexes(name, 0).length > 0;
	}

	/** Records an index of the table, over the given columns. */
	public final void addIndex(String name, String table, boolean strict,
			ColumnBinding[] columns) throws IOException, DataException {
		RecordStore indexes = new RecordStore(directory, INDEXES);
		indexes.write(new Row(new Value[] { new Value(name, 0),
				new Value(table, 1), new Value(strict, 2) }), true);
	}

	/** Same as addIndex. */
	public final void bindColumns(String name, String table, boolean strict,
			ColumnBinding[] columns) throws IOException, DataException {
		addIndex(name, table, strict, columns);
	}

	/** Opens the indexes of the table; null when it has none. */
	public final KeyFile[] openKeys(String table) throws IOException,
			DataException {
		Row[] rows = findIndexes(table, 1);
		if (rows.length == 0)
			return null;
		RecordStore work = new RecordStore(directory, table);
		KeyFile[] keys = new KeyFile[rows.length];
		for (int i = 0; i < rows.length; i++)
			keys[i] = new KeyFile(directory,
					(String) rows[i].cells[0].getValue(), work);
		return keys;
	}

	/**
	 * Records that the given columns of table from refer to the given
	 * columns of table to, paired by position.
	 */
	public final void addRelation(String from, String to, ListEntry[] fromColumns,
			ListEntry[] toColumns) throws IOException, DataException {
		RecordStore relations = new RecordStore(directory, RELATIONS);
		relations.write(new Row(new Value[] { new Value(from, 0),
				new Value(to, 1), new Value(join(fromColumns), 2),
				new Value(join(toColumns), 3) }), true);
	}

	/**
	 * The relations of a table, null when it has none. With referenced set,
	 * the relations of other tables that refer to this one: label names the
	 * referring table, entries are this table's columns and extras the
	 * referring columns. Otherwise the relations by which this table refers
	 * to others: label names the other table, entries are this table's
	 * columns and extras the other table's.
	 */
	public final Relation[] loadRelations(String table, boolean referenced)
			throws IOException {
		ArrayList found = new ArrayList();
		RecordStore relations = new RecordStore(directory, RELATIONS);
		try {
			RowCursor cursor = relations.cursor(new int[] { 0, 1, 2, 3 });
			while (cursor.hasNext()) {
				Value[] cells = ((Row) cursor.next()).cells;
				int self = referenced ? 1 : 0;
				if (!table.equalsIgnoreCase((String) cells[self].getValue()))
					continue;
				Relation group = new Relation();
				group.label = (String) cells[1 - self].getValue();
				group.entries = split((String) cells[2 + self].getValue());
				group.extras = split((String) cells[3 - self].getValue());
				found.add(group);
			}
		} finally {
			relations.close();
		}
		if (found.isEmpty())
			return null;
		return (Relation[]) found.toArray(new Relation[found.size()]);
	}

	/** Rows of the index catalogue whose given column matches the name, ignoring case. */
	private Row[] findIndexes(String name, int column) throws IOException {
		ArrayList found = new ArrayList();
		RecordStore indexes = new RecordStore(directory, INDEXES);
		try {
			RowCursor cursor = indexes.cursor(new int[] { 0, 1, 2 });
			while (cursor.hasNext()) {
				Row row = (Row) cursor.next();
				if (name.equalsIgnoreCase((String) row.cells[column].getValue()))
					found.add(row);
			}
		} finally {
			indexes.close();
		}
		return (Row[]) found.toArray(new Row[found.size()]);
	}

	private static String join(ListEntry[] entries) {
		StringBuffer list = new StringBuffer();
		for (int i = 0; i < entries.length; i++) {
			if (i > 0)
				list.append(',');
			list.append(entries[i].title);
		}
		return list.toString();
	}

	private static ListEntry[] split(String list) {
		StringTokenizer tokens = new StringTokenizer(list, ",");
		ListEntry[] entries = new ListEntry[tokens.countTokens()];
		for (int i = 0; i < entries.length; i++) {
			entries[i] = new ListEntry();
			entries[i].title = tokens.nextToken();
		}
		return entries;
	}
}
