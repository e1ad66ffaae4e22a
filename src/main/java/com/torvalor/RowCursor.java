/*
 * Row source read through hasNext and next, either of which may throw IOException.
 */
package com.torvalor;

import java.io.IOException;

public interface RowCursor {

	boolean hasNext() throws IOException;

	Object next() throws IOException;

	void reset();

}
