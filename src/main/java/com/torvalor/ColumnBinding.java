package com.torvalor;

/**
 * Binds an index column, by name, to its position in the table.
 */
public final class ColumnBinding {
	protected String name = null;
	protected int index = -1;

	public ColumnBinding(String name, int index) {
		this.name = name;
		this.index = index;
	}
}
