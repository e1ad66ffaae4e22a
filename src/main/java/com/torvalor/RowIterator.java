package com.torvalor;

/**
 * Walks the rows of a collection in order: hasNext moves to the next row and tells whether there
 * is one, next returns it.
 */
public interface RowIterator {

	public boolean hasNext();

	public Object next();

}
