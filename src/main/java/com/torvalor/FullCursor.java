package com.torvalor;

import java.io.IOException;

/**
 * Walks all live records of a record store in file order, giving each as a
 * Row of the wanted columns (column numbers in ascending order) whose id is
 * the record's offset.
 */
class FullCursor implements RowCursor {
	protected final RecordStore store;
	protected final int[] wanted;
	private long record; // live records passed so far
	private long offset; // offset of the next record, -1 before the first
	private Row next;

	FullCursor(RecordStore store, int[] wanted) throws IOException {
		this.store = store;
		this.wanted = wanted;
		reset();
	}

	public boolean hasNext() throws IOException {
		while (next == null && record < RecordStore.recordCountOf(store)) {
			if (!RecordStore.isOpen(store))
				store.openForRead();
			if (offset < 0L)
				offset = RecordStore.dataStartOf(store);
			// the store may have been used elsewhere since the last record
			RecordStore.fileOf(store).seek(offset);
			RecordStore.setPosition(store, offset);
			long rowId = offset;
			Value[] cells = RecordStore.readRecordOf(store, wanted);
			offset = RecordStore.positionOf(store);
			if (cells != null) {
				record++;
				next = accept(new Row(cells, rowId));
			}
		}
		return next != null;
	}

	/** Returns the row to give for a live record, null to pass over it. */
	protected Row accept(Row row) {
		return row;
	}

	public Object next() throws IOException {
		if (!hasNext())
			return null;
		Row row = next;
		next = null;
		return row;
	}

	public void reset() {
		record = 0L;
		offset = -1L;
		next = null;
	}
}
