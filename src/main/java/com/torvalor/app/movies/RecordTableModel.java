package com.torvalor.app.movies;

import javax.swing.table.AbstractTableModel;

import com.torvalor.BooleanValue;
import com.torvalor.IntValue;
import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.RowIterator;
import com.torvalor.TableHelper;
import com.torvalor.Value;

public class RecordTableModel extends AbstractTableModel {
	private NodeList rows;
	private NodeList people;
	private NodeList conditions;
	private String[] columnNames = { Labels.firstColumnName, Labels.secondColumnName };
	private int rowCount;
	private MainFrame owner;
	private BooleanValue dirtyFlag;
	static Class firstColumnClass;
	static Class secondColumnClass;
	private static String[] encodedStrings;
	static {
		// the static strings are stored XOR-encoded
		String[] strings = new String[3];
		char[] first = "".toCharArray();
		int index = 0;
		while (index < first.length) {
			first[index]
					^= index % 5 != 0 ? index % 5 != 1 ? index % 5 != 2 ? (index % 5 != 3 ? 22
							: 39)
							: 9
							: 79
							: 16;
			index++;
		}
		strings[0] = new String(first).intern();
		char[] second = "".toCharArray();
		index = 0;
		while (index < second.length) {
			second[index]
					^= index % 5 != 0 ? index % 5 != 1 ? index % 5 != 2 ? (index % 5 != 3 ? 22
							: 39)
							: 9
							: 79
							: 16;
			index++;
		}
		strings[1] = new String(second).intern();
		char[] third = "".toCharArray();
		index = 0;
		while (index < third.length) {
			third[index]
					^= index % 5 != 0 ? index % 5 != 1 ? index % 5 != 2 ? (index % 5 != 3 ? 22
							: 39)
							: 9
							: 79
							: 16;
			index++;
		}
		strings[2] = new String(third).intern();
		encodedStrings = strings;
	}

	public RecordTableModel(MainFrame owner, BooleanValue dirtyFlag,
			NodeList rows, NodeList people,
			NodeList conditions) {
		this.owner = owner;
		this.dirtyFlag = dirtyFlag;
		this.rows = rows;
		this.people = people;
		this.conditions = conditions;
		rowCount = rows.size();
	}

	public void refresh() {
		rowCount = rows.size();
	}

	public String getColumnName(int column) {
		return this.columnNames[column];
	}

	public int getColumnCount() {
		return 2;
	}

	public int getRowCount() {
		return this.rowCount;
	}

	public Object getValueAt(int rowIndex, int column) {
		Row row = rowAt(rowIndex);
		if (row != null) {
			Value[] values = row.cells;
			if (column == 0) {
				Row person = TableHelper.findRowByIntKey(
						this.people,
						((IntValue) values[column + 1].getValue()).value);
				if (person != null)
					return person.cells[1].getValue().toString()
							+ encodedStrings[2]
							+ person.cells[2].getValue().toString();
				removeRows(new int[] { rowIndex });
				this.fireTableDataChanged();
				if (Messages.mode == 0)
					return "";
			}
			Row condition = TableHelper.findRowByIntKey(this.conditions,
					((IntValue) values[column + 1].getValue()).value);
			if (condition != null)
				return condition.cells[1].getValue().toString();
			removeRows(new int[] { rowIndex });
			this.fireTableDataChanged();
		}
		return "";
	}

	public Class getColumnClass(int column) {
		Class columnClass;
		if (column == 1) {
			if (firstColumnClass == null) {
				try {
					columnClass = Class.forName(String.class.getName());
				} catch (ClassNotFoundException e) {
					throw (new NoClassDefFoundError(e.getMessage()));
				}
				firstColumnClass = columnClass;
			} else
				columnClass = firstColumnClass;
		} else if (secondColumnClass == null) {
			try {
				columnClass = Class.forName(String.class.getName());
			} catch (ClassNotFoundException e) {
				throw (new NoClassDefFoundError(e.getMessage()));
			}
			secondColumnClass = columnClass;
		} else
			columnClass = secondColumnClass;
		return columnClass;
	}

	public boolean isCellEditable(int row, int column) {
		return column == 1;
	}

	public void setValueAt(Object value, int rowIndex, int column) {
		if (column == 1) {
			Row row = rowAt(rowIndex);
			int oldKey = ((IntValue) row.cells[2].getValue()).value;
			int valueIndex = TableHelper.indexOfValue(this.conditions, value
					.toString());
			int newKey = TableHelper.getIntKeyAt(this.conditions, valueIndex);
			if (newKey != oldKey) {
				row.cells[2].setValueAndType(new IntValue(newKey), 1);
				// flags: 0 unchanged, 1 new, 2 changed, 3 deleted
				if (row.flags == 0) {
					row.flags = 2;
					this.dirtyFlag.value = true;
					this.owner.updateState(false);
				}
			}
		}
	}

	private Row rowAt(int index) {
		int visibleIndex = 0;
		RowIterator rowiterator = this.rows.iterator();
		while (rowiterator.hasNext()) {
			Row row = (Row) rowiterator.next();
			// rows marked as deleted are not shown
			if (row.flags != 3) {
				if (visibleIndex == index)
					return row;
				visibleIndex++;
			}
		}
		return null;
	}

	public void addRow(int firstKey, int secondKey) throws Exception {
		Row row = this.findRow(firstKey, secondKey);
		if (row == null) {
			row = new Row(new Value[] { new Value(-1, 0),
					new Value(firstKey, 0), new Value(secondKey, 0) });
			row.flags = 1;
			this.rows.add(row);
		}
		this.rowCount++;
		this.fireTableDataChanged();
	}

	private Row findRow(int firstKey, int secondKey) throws Exception {
		RowIterator rowiterator = this.rows.iterator();
		while (rowiterator.hasNext()) {
			Row row = (Row) rowiterator.next();
			Value[] values = row.cells;
			if (((IntValue) values[1].getValue()).value == firstKey
					&& ((IntValue) values[2].getValue()).value == secondKey) {
				// a deleted row with the same keys is revived as changed
				if (row.flags == 3) {
					row.flags = 2;
					return row;
				}
				throw new Exception(Messages.getMessage(34));
			}
		}
		return null;
	}

	public Row[] rowsMatching(int flags) {
		NodeList nodelist = new NodeList();
		RowIterator rowiterator = this.rows.iterator();
		while (rowiterator.hasNext()) {
			Row row = (Row) rowiterator.next();
			if (row.flags == flags)
				nodelist.add(row);
		}
		return (Row[]) nodelist.toTypedArray();
	}

	public void removeRows(int[] indices) {
		int removed = 0;
		for (int k = 0; k < indices.length; k++) {
			// earlier removals shift the visible indices of later rows
			Row row = rowAt(indices[k] - removed);
			if (row.flags == 1) {
				this.rows.remove(row);
				removed++;
				if (Messages.mode != 0) {
					row.flags = 3;
					removed++;
				}
			} else {
				row.flags = 3;
				removed++;
			}
			this.rowCount--;
		}
	}
}
