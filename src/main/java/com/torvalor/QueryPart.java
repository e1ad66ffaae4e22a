package com.torvalor;

/**
 * A table named in a query, with an optional alias.
 */
public final class QueryPart {
	protected String name = null;
	protected String alias = null;
}
