package com.torvalor;

import java.io.IOException;

public interface Cursor2 {

	boolean hasNext() throws IOException;

	Object next() throws IOException;

	void reset();

}
