package com.torvalor;

import java.io.IOException;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * A query over the first table of parts. Each ItemList of fields is a group
 * of clauses that must all hold; a row matches when one group holds (no
 * fields: every row). A clause compares a column of the table with a value.
 * Without expressions a result row holds all columns in table order; else
 * it holds the visible column expressions in order. When an expression is
 * selected, a single row is returned holding one aggregate per visible
 * selected expression: the number of matching rows, or with a column the
 * number of its non-null values.
 */
public final class Query {
	protected QueryPart[] parts = null;
	protected Expression[] expressions = null;
	protected ItemList[] fields = null;
	/** The rows are only read, not changed. */
	protected boolean readOnly = false;

	private RecordStore store = null;
	private int[] wanted = null; // ascending column numbers to read
	private int[] picks = null; // result column numbers, in result order
	private Row[] filters = null; // one query row per group of clauses

	private static final String[] operators = { "=", "<>", "<", ">", "<=", ">=" };

	/** Opens the table and turns the clauses into query rows. */
	public void prepare(Database source) throws CodedException, IOException {
		close();
		final String name = parts[0].name;
		if (!source.hasTable(name))
			throw new CodedException(Messages.text(21) + name);
		store = new RecordStore(source.directory, name);
		final Column[] columns = store.getColumns();
		// result columns
		if (expressions == null) {
			picks = new int[columns.length];
			for (int i = 0; i < picks.length; i++)
				picks[i] = i;
		} else {
			int count = 0;
			for (int i = 0; i < expressions.length; i++)
				if (expressions[i].column != null)
					count++;
			picks = new int[count];
			count = 0;
			for (int i = 0; i < expressions.length; i++)
				if (expressions[i].column != null)
					picks[count++] = columnOf(expressions[i].column.title);
		}
		java.util.TreeSet set = new java.util.TreeSet();
		for (int i = 0; i < picks.length; i++)
			set.add(Integer.valueOf(picks[i]));
		wanted = new int[set.size()];
		int w = 0;
		for (Iterator it = set.iterator(); it.hasNext(); w++)
			wanted[w] = ((Integer) it.next()).intValue();
		// query rows
		filters = null;
		if (fields != null && fields.length > 0) {
			filters = new Row[fields.length];
			for (int i = 0; i < fields.length; i++) {
				final Item[] items = fields[i].items != null ? fields[i].items : new Item[0];
				final Value[] cells = new Value[items.length];
				for (int j = 0; j < items.length; j++) {
					final int column = columnOf(items[j].left.column.title);
					final ColumnRef ref = new ColumnRef(null, columns[column].getType(), column);
					if (items[j].right != null && items[j].right.value != null) {
						literal(ref, items[j].right.value, columns[column].getType());
					}
					ref.setOperator(operatorOf(items[j].operator));
					cells[j] = ref;
				}
				filters[i] = new Row(cells);
			}
		}
	}

	/**
	 * Returns the matching rows (Row[]), each with the id of its record;
	 * when close is set the table is closed afterwards.
	 */
	public Object run(boolean close) throws CodedException, IOException {
		try {
			// matching records in file order, each once
			TreeMap found = new TreeMap();
			if (filters == null)
				collect(store.cursor(wanted), found);
			else
				for (int i = 0; i < filters.length; i++)
					collect(store.cursorFrom(wanted, filters[i]), found);
			if (isAggregate())
				return new Row[] { aggregate(found) };
			Row[] rows = new Row[found.size()];
			int i = 0;
			for (Iterator it = found.values().iterator(); it.hasNext(); i++) {
				Row row = (Row) it.next();
				Value[] cells = new Value[picks.length];
				for (int j = 0; j < picks.length; j++)
					cells[j] = cellOf(row, picks[j]);
				rows[i] = new Row(cells, row.rowId);
			}
			return rows;
		} finally {
			if (close)
				close();
		}
	}

	private void collect(RowCursor cursor, TreeMap found) throws IOException {
		while (cursor.hasNext()) {
			Row row = (Row) cursor.next();
			found.put(Long.valueOf(row.rowId), row);
		}
	}

	private boolean isAggregate() {
		if (expressions != null)
			for (int i = 0; i < expressions.length; i++)
				if (expressions[i].selected)
					return true;
		return false;
	}

	private Row aggregate(TreeMap found) {
		final Column[] columns = store.getColumns();
		int count = 0;
		for (int i = 0; i < expressions.length; i++)
			if (expressions[i].selected && expressions[i].visible)
				count++;
		final Aggregator[] aggregators = new Aggregator[count];
		final int[] sources = new int[count];
		count = 0;
		for (int i = 0; i < expressions.length; i++)
			if (expressions[i].selected && expressions[i].visible) {
				sources[count] = expressions[i].column == null ? -1 : store.indexOf(expressions[i].column.title);
				aggregators[count] = new Aggregator(0, sources[count] < 0 ? null : columns[sources[count]], -1, false);
				count++;
			}
		AggregateRow group = new AggregateRow(new Value[0], aggregators);
		for (Iterator it = found.values().iterator(); it.hasNext();) {
			Row row = (Row) it.next();
			Value[] values = new Value[count];
			for (int i = 0; i < count; i++)
				values[i] = sources[i] < 0 ? null : cellOf(row, sources[i]);
			group.update(values);
		}
		Value[] cells = new Value[count];
		for (int i = 0; i < count; i++)
			cells[i] = group.getResult(i);
		return new Row(cells);
	}

	/** Sets the text of a clause as a value of the column's type. */
	private static void literal(Value ref, String text, int type) {
		switch (type) {
		case 10:
			ref.value = new java.math.BigDecimal(text);
			break;
		case 12:
			ref.value = java.sql.Date.valueOf(text);
			break;
		case 13:
			ref.value = java.sql.Time.valueOf(text);
			break;
		case 14:
			ref.value = java.sql.Timestamp.valueOf(text);
			break;
		default:
			ref.value = text;
			ref.convertTo(type);
			break;
		}
	}

	private static Value cellOf(Row row, int column) {
		for (int i = 0; i < row.cells.length; i++)
			if (row.cells[i] != null && row.cells[i].getColumn() == column)
				return row.cells[i];
		return null;
	}

	private int columnOf(String title) throws CodedException {
		final int index = store.indexOf(title);
		if (index < 0)
			throw new CodedException(Messages.text(19) + title);
		return index;
	}

	private static int operatorOf(String operator) throws CodedException {
		for (int i = 0; i < operators.length; i++)
			if (operators[i].equals(operator))
				return i;
		throw new CodedException(Messages.text(5) + Messages.text(2) + operator);
	}

	private void close() {
		if (store != null) {
			store.close();
			store = null;
		}
	}
}
