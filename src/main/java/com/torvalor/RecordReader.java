package com.torvalor;

import java.io.IOException;

/**
 * Reads all rows of a table for RowLoader, which sorts them by the columns
 * that resolveColumns finds.
 */
public interface RecordReader {
	void attach(Database db) throws CodedException, IOException;

	int[] resolveColumns(Slot[] columns) throws CodedException;

	Row[] readAll(boolean close) throws CodedException, IOException;
}
