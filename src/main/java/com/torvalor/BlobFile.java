package com.torvalor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The file that holds the blobs (type 11 values) of one column of a record
 * store. A record keeps only the id of its blob, which is the offset of the
 * blob's entry in this file. Each entry is a live flag byte, an int length
 * and the bytes. A released entry keeps its place, flagged dead, until the
 * store is compacted.
 */
final class BlobFile {
	/** Extension of blob files. */
	static final String EXTENSION = ".blb";
	/** Appended to the column name for the file a compaction writes. */
	static final String TEMP = ".tmp";

	private final String path;
	private RandomAccessFile file = null;

	BlobFile(String directory, String table, String column) {
		path = pathOf(directory, table, column);
	}

	private static String pathOf(String directory, String table, String column) {
		return directory + File.separator + table + '.' + column + EXTENSION;
	}

	private void open() throws IOException {
		if (file == null)
			file = new RandomAccessFile(path, "rw");
	}

	private void close() throws IOException {
		if (file != null) {
			file.close();
			file = null;
		}
	}

	/** Appends the bytes as a new blob and returns its id. */
	long write(byte[] data, boolean close) throws IOException {
		open();
		try {
			long id = file.length();
			file.seek(id);
			file.writeByte(1);
			file.writeInt(data.length);
			file.write(data);
			return id;
		} finally {
			if (close)
				close();
		}
	}

	/** Returns the bytes of the blob with the given id. */
	byte[] read(long id, boolean close) throws IOException {
		open();
		try {
			file.seek(id);
			if (file.readByte() != 1)
				throw new IOException(Messages.text(13));
			byte[] data = new byte[file.readInt()];
			file.readFully(data);
			return data;
		} finally {
			if (close)
				close();
		}
	}

	/** Flags the blob with the given id as no longer used. */
	void release(long id) throws IOException {
		open();
		try {
			file.seek(id);
			file.writeByte(0);
		} finally {
			close();
		}
	}

	String getPath() {
		return path;
	}

	/** Moves the file to the one of the given table and column. */
	void renameTo(String directory, String table, String column)
			throws IOException {
		close();
		new File(path).renameTo(new File(pathOf(directory, table, column)));
	}

	/** Deletes the file. */
	void delete() throws IOException {
		close();
		new File(path).delete();
	}
}
