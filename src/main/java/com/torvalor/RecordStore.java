package com.torvalor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;

public class RecordStore {
	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			decoded[n] = decode(encoded[n]);
		}
		strings = decoded;
	}
	private static String[] strings;
	/** Extension of record store files. */
	static final String EXTENSION = ".rs";
	/** Extension of the file a compaction writes. */
	private static final String TEMP = ".tmp";
	/** Appended to the store file name for the copy a compaction keeps. */
	private static final String BACKUP = ".bak";

	// XORs each character with a five-value cycling key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 120;
				break;
			case 1:
				key = 89;
				break;
			case 2:
				key = 52;
				break;
			case 3:
				key = 118;
				break;
			default:
				key = 15;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public RecordStore(String directory, String name, Column columns[], long version)
			throws IOException {
		recordCount = 0L;
		deletedCount = 0L;
		this.version = 0L;
		file = null;
		writable = false;
		open = false;
		this.directory = directory;
		this.name = name;
		this.columns = columns;
		columnCount = columns.length;
		this.version = version;
		filePath = directory + File.separator + name + EXTENSION;
		try {
			openForWrite();
			file.setLength(0L);
			file.writeInt(1);
			file.writeLong(recordCount);
			file.writeLong(deletedCount);
			file.writeLong(version);
			file.writeInt(columnCount);
			recordSize = 1;
			int i = 0;
			do {
				if (i >= columnCount)
					break;
				file.writeUTF(columns[i].getName());
				file.writeInt(columns[i].getType());
				file.writeInt(columns[i].getLength());
				file.writeInt(columns[i].getIndex());
				file.writeBoolean(columns[i].isNullable());
				if (columns[i].getType() == 0)
					recordSize += 2 * columns[i].getLength();
				else if (columns[i].getType() == 3)
					recordSize += columns[i].getLength();
				else
					recordSize += Column.sizeOf(columns[i].getType());
				recordSize++;
				i++;
			} while (true);
			dataStart = file.getFilePointer();
		} catch (IOException e) {
			throw new IOException(Messages.text(5) + Messages.text(1)
					+ strings[5] + name + Messages.text(2) + e.toString());
		} finally {
			close();
		}
	}

	public RecordStore(String directory, String name) throws IOException {
		recordCount = 0L;
		deletedCount = 0L;
		version = 0L;
		file = null;
		writable = false;
		open = false;
		this.directory = directory;
		this.name = name;
		filePath = directory + File.separator + name + EXTENSION;
		try {
			load();
		} catch (Exception e) {
			throw new IOException(Messages.text(5) + Messages.text(1)
					+ strings[5] + name + Messages.text(2) + e.toString());
		} finally {
			close();
		}
	}

	public void load() throws IOException {
		close();
		openForRead();
		if (file.readInt() != 1)
			throw new IOException(Messages.text(10));
		recordCount = file.readLong();
		deletedCount = file.readLong();
		version = file.readLong();
		columnCount = file.readInt();
		columns = new Column[columnCount];
		recordSize = 1;
		int i = 0;
		do {
			if (i >= columnCount)
				break;
			String columnName = file.readUTF();
			int type = file.readInt();
			int length = file.readInt();
			int index = file.readInt();
			boolean nullable = file.readBoolean();
			try {
				columns[i] = new Column(index ,columnName, type, length, nullable);
			} catch (Exception e) {
				throw new IOException(Messages.text(5) + Messages.text(1)
						+ strings[15] + name + Messages.text(2) + e.toString());
			}
			if (columns[i].getType() == 0)
				recordSize += 2 * columns[i].getLength();
			else if (columns[i].getType() == 3)
				recordSize += columns[i].getLength();
			else
				recordSize += Column.sizeOf(columns[i].getType());
			recordSize++;
			i++;
		} while (true);
		dataStart = file.getFilePointer();
	}

	protected void openForRead() throws IOException {
		try {
			file = null;
			file = new RandomAccessFile(filePath, "r");
			position = 0L;
			open = true;
		} catch (IOException e) {
			throw new IOException(Messages.text(5) + Messages.text(1)
					+ strings[4] + name + Messages.text(2) + e.toString());
		}
	}

	protected void openForWrite() throws IOException {
		try {
			file = new RandomAccessFile(filePath, "rw");
			position = 0L;
			open = true;
			writable = true;
		} catch (IOException e) {
			throw new IOException(Messages.text(5) + Messages.text(1)
					+ strings[1] + name + Messages.text(2) + e.toString());
		}
	}

	public void close() {
		try {
			position = -1L;
			open = false;
			writable = false;
			if (file != null)
				file.close();
			file = null;
		} catch (IOException e) {
			file = null;
		}
	}

	private void checkValues(Value v[]) throws DataException {
		if (v.length != columnCount)
			throw new DataException(Messages.text(6));
		int i = 0;
		do {
			if (i >= columnCount)
				break;
			if (!columns[i].isNullable() && v[i].getValue() == null)
				throw new DataException(Messages.text(7) + columns[i].getName());
			if (v[i].getType() != columns[i].getType())
				throw new DataException(Messages.text(8) + columns[i].getName());
			i++;
		} while (true);
	}

	private void writeRecord(Row row) throws IOException {
		try {
			boolean isnew = false;
			if (row.rowId < 0L) {
				row.rowId = file.length();
				isnew = true;
			}
			if (position != row.rowId)
				file.seek(row.rowId);
			file.writeBoolean(true);
			int i = 0;
			do {
				int l;
				if (i >= row.cells.length)
					break;
				l = columns[i].getLength();
				Object v = row.cells[i].getValue();
				if (v == null) {
					file.writeByte(0);
				} else {
					file.writeByte(1);
				}
				switch (columns[i].getType()) {
				case 0:
					file.writeChars(StringCodec.a((String) v, '\0',
							l));
					break;

				case 1: // '\001'
					if (v == null) {
						file.writeInt(0);
					} else {
						file.writeInt(((IntValue) v).value);
					}
					break;

				case 2: // '\002'
					if (v == null) {
						file.writeByte(-128);
					} else {
						file.writeByte(((ByteValue) v).value);
					}
					break;

				case 3: // '\003'
					file.write(ByteArrayCodec.a((byte[]) v, (byte) -128, l));
					break;

				case 4: // '\004'
					if (v == null) {
						file.writeChar(0);
					} else {
						file.writeChar(((CharValue) v).value);
					}
					break;

				case 5: // '\005'
					if (v == null) {
						file.writeShort(0);
					} else {
						file.writeShort(((ShortValue) v).value);
					}
					break;

				case 6: // '\006'
					if (v == null) {
						file.writeFloat(0.0F);
					} else {
						file.writeFloat(((FloatValue) v).value);
					}
					break;

				case 7: // '\007'
					if (v == null) {
						file.writeDouble(0.0D);
					} else {
						file.writeDouble(((DoubleValue) v).value);
					}
					break;

				case 8: // '\b'
					if (v == null) {
						file.writeLong(0L);
					} else {
						file.writeLong(((LongValue) v).value);
					}
					break;

				case 9: // '\t'
					if (v == null) {
						file.writeBoolean(false);
					} else {
						file.writeBoolean(((BooleanValue) v).value);
					}
					break;

				case 10: // '\n'
					if (v == null) {
						file.writeInt(0);
						file.writeLong(0L);
					} else {
						file.writeInt(((BigDecimal)v).scale());
						file.writeLong(((BigDecimal)v).unscaledValue().longValue());
					}
					break;

				case 12: // '\f'
					if (v == null) {
						file.writeLong(0L);
					} else {
						file.writeLong(((java.sql.Date) v).getTime());
					}
					break;

				case 13: // '\r'
					if (v == null) {
						file.writeLong(0L);
					} else {
						file.writeLong(((Time) v).getTime());
					}
					break;

				case 14: // '\016'
					if (v == null) {
						file.writeLong(0L);
					} else {
						file.writeLong(((Timestamp) v).getTime());
					}
					break;

				case 11: // '\013'
				default:
					BlobFile bl = new BlobFile(directory, name,
							columns[i].getName());
					long id;
					if (!isnew) {
						// release the blob previously stored for this field
						long mid = file.getFilePointer();
						id = file.readLong();
						if (id != -1L) {
							bl.release(id);
						}
						file.seek(mid);
					}
					if (v == null) {
						file.writeLong(-1L);
					} else {
						id = bl.write((byte[]) v, true);
						file.writeLong(id);
					}
					break;
				}
				i++;
			} while (true);
			if (isnew) {
				file.seek(4L);
				file.writeLong(++recordCount);
			}
			position = file.getFilePointer();
		} catch (IOException e) {
			throw new IOException(Messages.text(5) + Messages.text(1)
					+ strings[3] + name + Messages.text(2) + e.toString());
		}
	}

	private Value[] readRecord(int wc[]) throws IOException {
		byte flag = 0;
		int wci = 0;
		int wcc = wc.length;
		Value v[] = new Value[wcc];
		try {
			if (file.readBoolean()) {
				for (int i = 0; i < columnCount; i++) {
					flag = file.readByte();
					if (flag == 0 && wci < wcc && i == wc[wci])
						v[wci] = new Value(null, columns[i].getType(), i);
					int l = columns[i].getLength();
					switch (columns[i].getType()) {

					case 0: // '\0'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(2 * l);
							break;
						}
						char ca[] = new char[l];
						for (int c = 0; c < l; c++)
							ca[c] = file.readChar();

						String temp = new String(ca);
						int j = temp.indexOf(0);
						if (j != -1)
							v[wci] = new Value(temp.substring(0, j),
									i);
						else
							v[wci] = new Value(temp, i);
						break;

					case 1: // '\001'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(4);
							break;
						}
						v[wci] = new Value(file.readInt(), i);
						break;

					case 2: // '\002'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(1);
							break;
						}
						v[wci] = new Value(file.readByte(), i);
						break;

					case 3: // '\003'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(l);
							break;
						}
						byte[] barr = new byte[l];
						file.readFully(barr);
						// the value ends at the first padding byte
						for (int u = 0; u < l; u++) {
							if (barr[u] == -128) {
								l = u;
								break;
							}
						}
						byte[] ba = new byte[l];
						System.arraycopy(barr, 0, ba, 0, l);
						v[wci] = new Value(ba, i);
						break;

					case 4: // '\004'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(2);
							break;
						}
						v[wci] = new Value(file.readChar(), i);
						break;

					case 5: // '\005'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(2);
							break;
						}
						v[wci] = new Value(file.readShort(), i);
						break;

					case 6: // '\006'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(4);
							break;
						}
						v[wci] = new Value(file.readFloat(), i);
						break;

					case 7: // '\007'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(8);
							break;
						}
						v[wci] = new Value(file.readDouble(), i);
						break;

					case 8: // '\b'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(8);
							break;
						}
						v[wci] = new Value(file.readLong(), i);
						break;

					case 9: // '\t'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(1);
							break;
						}
						v[wci] = new Value(file.readBoolean(), i);
						break;

					case 10: // '\n'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(12);
							break;
						}
						int scale = file.readInt();
						long unscaled = file.readLong();
						v[wci] = new Value(BigDecimal.valueOf(unscaled, scale), i);
						break;

					case 11: // '\013'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(8);
							break;
						}
						BlobFile bf = new BlobFile(directory, name,
								columns[i].getName());
						v[wci] = new Value(bf.read(file
								.readLong(), true), 11, i);
						break;

					case 12: // '\f'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(8);
							break;
						}
						v[wci] = new Value(new java.sql.Date(file
								.readLong()), i);
						break;

					case 13: // '\r'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(8);
							break;
						}
						v[wci] = new Value(new Time(file.readLong()),
								i);
						break;

					case 14: // '\016'
						if (flag == 0 || wci >= wcc
								|| i != wc[wci]) {
							file.skipBytes(8);
							break;
						}
						v[wci] = new Value(new Timestamp(file
								.readLong()), i);
						break;

					default:
						break;
					}
					if (wci < wcc && i == wc[wci])
						wci++;
				}

				position = file.getFilePointer();
				return v;
			} else {
				file.skipBytes(recordSize - 1);
				position = file.getFilePointer();
				return null;
			}
		} catch (IOException e) {
			throw new IOException(Messages.text(5) + Messages.text(1)
					+ strings[12] + name + Messages.text(2) + e.toString());
		}
	}

	private byte[] readRaw() throws IOException {
		byte array[] = new byte[recordSize];
		try {
			do {
				if (file.readBoolean()) {
					file.seek(file.getFilePointer() - 1L);
					file.readFully(array);
					break;
				}
				file.skipBytes(recordSize - 1);
			} while (true);
		} catch (IOException e) {
			throw new IOException(Messages.text(5) + Messages.text(1)
					+ strings[2] + name + Messages.text(2) + e.toString());
		}
		return array;
	}

	private void deleteBlobs() throws IOException {
		try {
			if (file.readBoolean()) {
				for (int i = 0; i < columnCount; i++) {
					byte flag = file.readByte();
					int l = columns[i].getLength();
					switch (columns[i].getType()) {

					case 0: // '\0'
						file.skipBytes(2 * l);
						break;

					case 1: // '\001'
						file.skipBytes(4);
						break;

					case 2: // '\002'
						file.skipBytes(1);
						break;

					case 3: // '\003'
						file.skipBytes(l);
						break;

					case 4: // '\004'
						file.skipBytes(2);
						break;

					case 5: // '\005'
						file.skipBytes(2);
						break;

					case 6: // '\006'
						file.skipBytes(4);
						break;

					case 7: // '\007'
						file.skipBytes(8);
						break;

					case 8: // '\b'
						file.skipBytes(8);
						break;

					case 9: // '\t'
						file.skipBytes(1);
						break;

					case 10: // '\n'
						file.skipBytes(12);
						break;

					case 11: // '\013'
						if (flag != 0) {
							BlobFile bf1 = new BlobFile(directory, name,
									columns[i].getName());
							bf1.release(file.readLong());
						} else {
							file.skipBytes(8);
						}
						break;

					case 12: // '\f'
						file.skipBytes(8);
						break;

					case 13: // '\r'
						file.skipBytes(8);
						break;

					case 14: // '\016'
						file.skipBytes(8);
						break;

					default:
						break;
					}
				}

			}
		} catch (IOException e) {
			throw new IOException(Messages.text(5) + Messages.text(1)
					+ strings[13] + name + Messages.text(2) + e.toString());
		}
	}

	private boolean moveBlobs(BlobFile orig[], BlobFile dest[])
			throws IOException {
		int j = 0;
		try {
			if (file.readBoolean()) {
				for (int i = 0; i < columnCount; i++) {
					byte flag = file.readByte();
					int l = columns[i].getLength();
					switch (columns[i].getType()) {

					case 0: // '\0'
						file.skipBytes(2 * l);
						break;

					case 1: // '\001'
						file.skipBytes(4);
						break;

					case 2: // '\002'
						file.skipBytes(1);
						break;

					case 3: // '\003'
						file.skipBytes(l);
						break;

					case 4: // '\004'
						file.skipBytes(2);
						break;

					case 5: // '\005'
						file.skipBytes(2);
						break;

					case 6: // '\006'
						file.skipBytes(4);
						break;

					case 7: // '\007'
						file.skipBytes(8);
						break;

					case 8: // '\b'
						file.skipBytes(8);
						break;

					case 9: // '\t'
						file.skipBytes(1);
						break;

					case 10: // '\n'
						file.skipBytes(12);
						break;

					case 11: // '\013'
						if (flag != 0) {
							long pos = file.getFilePointer();
							byte data[] = orig[j].read(file.readLong(),
									true);
							long aid = dest[j].write(data, true);
							file.seek(pos);
							file.writeLong(aid);
						} else {
							file.skipBytes(8);
						}
						j++;
						break;

					case 12: // '\f'
						file.skipBytes(8);
						break;

					case 13: // '\r'
						file.skipBytes(8);
						break;

					case 14: // '\016'
						file.skipBytes(8);
						break;

					default:
						break;
					}
				}

				position = file.getFilePointer();
				return true;
			} else {
				file.skipBytes(recordSize - 1);
				position = file.getFilePointer();
				return false;
			}
		} catch (IOException e) {
			throw new IOException(Messages.text(5) + Messages.text(1)
					+ strings[10] + name + Messages.text(2) + e.toString());
		}
	}

	private void commitBlobs() throws IOException {
		int blobcount = 0;
		for (int i = 0; i < columns.length; i++)
			if (columns[i].getType() == 11)
				blobcount++;
		if (blobcount > 0) {
			BlobFile orig[] = new BlobFile[blobcount];
			BlobFile dest[] = new BlobFile[blobcount];
			blobcount = 0;
			for (int i = 0; i < columns.length; i++)
				if (columns[i].getType() == 11) {
					orig[blobcount] = new BlobFile(directory, name,
							columns[i].getName());
					dest[blobcount] = new BlobFile(directory, name,
							columns[i].getName() + BlobFile.TEMP);
					blobcount++;
				}

			openForWrite();
			long record = 0L;
			file.seek(dataStart);
			do {
				if (record >= recordCount)
					break;
				if (moveBlobs(orig, dest))
					record++;
			} while (true);
			for (int i = 0; i < orig.length; i++) {
				File f1 = new File(orig[i].getPath());
				if (f1.exists())
					f1.delete();
				File f2 = new File(dest[i].getPath());
				f2.renameTo(f1);
			}

		}
	}

	public final String getName() {
		return name;
	}

	public final Column[] getColumns() {
		return columns;
	}

	public Row write(Row row, boolean close) throws IOException, DataException {
		checkValues(row.cells);
		if (!writable)
			openForWrite();
		try {
			writeRecord(row);
		} finally {
			if (close)
				close();
		}
		return row;
	}

	public Row[] writeAll(Row rows[], boolean close) throws IOException,
			DataException {
		if (!writable)
			openForWrite();
		try {
			for (int i = 0; i < rows.length; i++)
				rows[i] = write(rows[i], false);

		} finally {
			if (close)
				close();
		}
		return rows;
	}

	public void delete(long arowid, boolean close) throws IOException {
		if (!writable)
			openForWrite();
		try {
			file.seek(arowid);
			deleteBlobs();
			file.seek(arowid);
			file.writeBoolean(false);
			file.seek(4L);
			file.writeLong(--recordCount);
			file.writeLong(++deletedCount);
		} finally {
			if (close)
				close();
		}
	}

	public Row read(long p, int wanted[], boolean close) throws IOException {
		Row row;
		try {
			if (!open)
				openForRead();
			file.seek(p);
			row = new Row(readRecord(wanted), p);
		} catch (IOException io) {
			close();
			throw new IOException(Messages.text(5) + Messages.text(1)
					+ strings[14] + name + Messages.text(2) + io.toString());
		} finally {
			if (close)
				close();
		}
		return row;
	}

	public Column[] findColumns(String names[]) throws DataException {
		Column list[] = new Column[names.length];
		for (int i = 0; i < names.length; i++) {
			boolean found = false;
			for (int j = 0; j < columnCount; j++)
				if (names[i].equalsIgnoreCase(columns[j].getName())) {
					list[i] = columns[j];
					found = true;
					break;
				}

			if (!found)
				throw new DataException(Messages.text(11) + names[i]);
		}

		return list;
	}

	public final int indexOf(String name) {
		for (int i = 0; i < columnCount; i++)
			if (columns[i].getName().equalsIgnoreCase(name))
				return i;

		return -1;
	}

	public final int[] indexesOf(String names[]) {
		int list[] = new int[names.length];
		for (int i = 0; i < names.length; i++)
			list[i] = indexOf(names[i]);

		return list;
	}

	public final RowCursor cursor(int wantedColumns[]) throws IOException {
		return new FullCursor(this, wantedColumns);
	}

	public final RowCursor cursorFrom(int wantedColumns[], Row query)
			throws IOException {
		return new FilteredCursor(this, wantedColumns, query);
	}

	public final long getDataStart() {
		return dataStart;
	}

	public void compact() throws IOException {
		load();
		if (deletedCount > 0L)
			try {
				String path = directory + File.separator + this.name + TEMP;
				File file1 = new File(path);
				RandomAccessFile raf = new RandomAccessFile(file1,
						"rw");
				try {
					raf.setLength(0L);
					raf.writeInt(1);
					raf.writeLong(recordCount);
					raf.writeLong(0L);
					raf.writeLong(version);
					raf.writeInt(columnCount);
					for (int i = 0; i < columnCount; i++) {
						raf.writeUTF(columns[i].getName());
						raf.writeInt(columns[i].getType());
						raf.writeInt(columns[i].getLength());
						raf.writeInt(columns[i].getIndex());
						raf.writeBoolean(columns[i].isNullable());
					}

					long record = 0L;
					if (!open)
						openForRead();
					commitBlobs();
					file.seek(dataStart);
					do {
						if (record >= recordCount)
							break;
						raf.write(readRaw());
						record++;
					} while (true);
				} finally {
					close();
					raf.close();
				}
				path = filePath + BACKUP;
				File file2 = new File(path);
				if (file2.exists())
					file2.delete();
				file2 = new File(filePath);
				file2.renameTo(new File(path));
				file1.renameTo(new File(filePath));
				deletedCount = 0L;
			} catch (IOException e) {
				throw new IOException(Messages.text(5) + Messages.text(1)
						+ strings[9] + name + Messages.text(2) + e.toString());
			} finally {
				close();
			}
	}

	protected void rename(String newname) throws IOException {
		File f1 = new File(filePath);
		String name1 = directory + File.separator + newname + EXTENSION;
		f1.renameTo(new File(name1));
		for (int i = 0; i < columns.length; i++)
			if (columns[i].getType() == 11) {
				BlobFile orig = new BlobFile(directory, name,
						columns[i].getName());
				orig.renameTo(directory, newname, columns[i].getName());
			}

	}

	protected void drop() throws IOException {
		for (int i = 0; i < columns.length; i++)
			if (columns[i].getType() == 11) {
				BlobFile orig = new BlobFile(directory, name,
						columns[i].getName());
				orig.delete();
			}

		File f1 = new File(filePath);
		f1.delete();
	}

	public static final boolean exists(String directory, String name) {
		RandomAccessFile r = null;
		boolean b = true;
		String p = directory + File.separator + name + EXTENSION;
		try {
			r = new RandomAccessFile(p, "r");
		} catch (IOException e) {
			b = false;
		}
		if (r != null) {
			try {
				r.close();
			} catch (IOException e) {
				// the file exists; a failed close does not change that
			}
		}
		return b;
	}

	// Package accessors for the cursor classes
	static boolean isOpen(RecordStore store) {
		return store.open;
	}

	static RandomAccessFile fileOf(RecordStore store) {
		return store.file;
	}

	static long dataStartOf(RecordStore store) {
		return store.dataStart;
	}

	static void setPosition(RecordStore store, long p) {
		store.position = p;
	}

	static long recordCountOf(RecordStore store) {
		return store.recordCount;
	}

	static long positionOf(RecordStore store) {
		return store.position;
	}

	// IOException passes through unchecked, the method declares no exceptions
	static Value[] readRecordOf(RecordStore store, int wanted[]) {
		try {
			return store.readRecord(wanted);
		} catch (IOException e) {
			throw RecordStore.<RuntimeException>sneakyThrow(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		throw (T) thrown;
	}

	private String directory;
	private String name;
	protected Column columns[];
	protected int columnCount;
	protected int recordSize; // bytes per record, including the deleted flag
	private long recordCount; // number of live records
	private long deletedCount; // number of deleted records
	private long version;
	private String filePath;
	private RandomAccessFile file;
	private long dataStart; // offset of the first record
	private long position; // current file pointer, -1 when closed
	private boolean writable;
	private boolean open;
}
