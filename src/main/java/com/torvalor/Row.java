package com.torvalor;

/**
 * Sortable row of values.
 */

public class Row implements Comparable {
	public Value[] cells;
	public long rowId = -1;
	public int flags = 0;

	public Row(Value[] cells) {
			this.cells = cells;
	}

	public Row(Value[] cells, long rowId) {
		this.rowId = rowId;
		this.cells = cells;
	}

	// copies each cell into a new Value
	public Row copy() {
		Value[] newCells = new Value[cells.length];
		for (int i = 0; i < cells.length; i++) {
			newCells[i] = new Value(cells[i].getValue(), cells[i].getType());
		}
		return new Row(newCells, rowId);
	}

	/**
	* Compares each referenced value of the given row with this row's
	* cell of the same column; -1 when no such cell exists.
	*/
	public int compareTo(Object other) {
		int result = -1;
		int cellNum = cells.length;
		Value[] cellsRef = ((Row) other).cells;
		//roll through references and key Values
		Value lastRef = null;
		for (int i = 0; i < cellsRef.length; i++) {
			// a column reference right after a matched optional one is skipped
			if ((cellsRef[i] instanceof ColumnRef)
				&& (result == 0)) {
				if ((lastRef instanceof ColumnRef)
					&& ((ColumnRef) lastRef).optional) {
					lastRef = cellsRef[i];
					continue;
				}
			}
			int col = cellsRef[i].getColumn();
			boolean matched = false;
			int j = 0;
			for (  ; ; ) {
				// no cell with that column
				if (j >= cellNum) {
					if (matched) {
						break;
					} else
						return -1;
				}
				if (this.cells[j] != null
					&& this.cells[j].getColumn() == col) {
					// references with a value and an operator below 6 are compared from the cell's side
					if (cellsRef[i].operator < 6
						&& cellsRef[i].value != null) {
						result = this.cells[j].compareTo(cellsRef[i]);
					} else
						result = cellsRef[i].compareTo(this.cells[j]);
					if (cellsRef[i] instanceof ColumnRef) {
						if (result
							== 0
							|| ((ColumnRef) cellsRef[i]).optional) {
							;
						} else
							return result;
					} else if (result != 0)
						return result;
					lastRef = cellsRef[i];
					matched = true;
					break;
				}
				j++;
			}
		}
		return result;
	}

	public boolean hasEmptyCell() {
		int i = 0;
		for ( ; ; ) {
			if (i >= cells.length)
				return false;
			else if (cells[i].getValue()
				== null)
				return true;
			else
				i++;
		}
	}

	public static final Row fromIndices(int [] indexRefs) {
		Value[] vals =
			new Value[indexRefs.length];
		for (int i = 0; i < indexRefs.length; i++) {
			vals[i] = new Value(null, indexRefs[i], i);
		}
		return new Row(vals);
	}

	// sorts the rows of the list by the given columns
	public final static void sortRows(NodeList rows, int[] columns, boolean[] descending) {
	
		RowSorter sorter = new RowSorter(new ColumnComparator(columns, descending));
	
		Row[] data = (Row[]) rows.toTypedArray();
		try {
			sorter.sort(data);
			rows.clear();
			rows.addAll(data);
		} catch (Exception e) {
		}
	}

	// appends empty cells to the row
	public static final Row padCells(Row record, int num) {
		int i = 0;
		Value[] oldCells = record.cells;
		int oldLen = oldCells.length;
		int newLen = oldLen + num;
		Value[] newCells = new Value[newLen];
		for ( ; ; ) {
			if (i >= oldLen) {
				break;
			} else {
				newCells[i] = oldCells[i];
				i++;
			}
		}
		for ( ; ; ) {
			if (i >= newLen) {
				record.cells = newCells;
				return record;
			} else {
				newCells[i] = new Value(null, 0, 0);
				i++;
			}
		}
	}

}
