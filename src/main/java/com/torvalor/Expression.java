package com.torvalor;

/**
 * A term of a query: a column (title names the column, path the table
 * or its alias) or, without a column, a literal value. A selected
 * expression without a column counts the rows the query matches.
 */
public final class Expression {
	protected ListEntry column = null;
	protected String value = null;
	protected boolean selected = false;
	protected boolean visible = false;
}
