package com.torvalor;

/**
 * A value that refers to a column of a table by its position; used in key
 * rows and query rows. An optional reference does not stop a row compare
 * when its value differs (see Row.compareTo).
 */
public class ColumnRef extends Value {
	protected boolean optional = false;

	public ColumnRef(Object value, int type, int column) {
		super(value, type, column);
	}
}
