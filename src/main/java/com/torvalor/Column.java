package com.torvalor;

/**
 * Describes one column of a record store: its position, name, type code
 * (the codes of Value), field length and whether it may hold null.
 * <p>
 * The length counts characters for strings (type 0) and bytes for byte
 * arrays (type 3); other types have a fixed size, see sizeOf.
 */
public final class Column {
	/** Type names accepted by typeOf, in type code order. */
	private static final String[] typeNames = { "string", "int", "byte",
			"bytes", "char", "short", "float", "double", "long", "boolean",
			"decimal", "blob", "date", "time", "timestamp" };

	private final int index;
	private final String name;
	private final int type;
	private final int length;
	private final boolean nullable;

	public Column(int index, String name, int type, int length,
			boolean nullable) throws DataException {
		if (!isValidName(name))
			throw new DataException(Messages.text(3) + name);
		if (type < 0 || type >= typeNames.length)
			throw new DataException(Messages.text(9) + type);
		if ((type == 0 || type == 3) && length <= 0)
			throw new DataException(Messages.text(4) + name);
		this.index = index;
		this.name = name;
		this.type = type;
		this.length = length;
		this.nullable = nullable;
	}

	/** Position of the column in its table. */
	public final int getIndex() {
		return index;
	}

	public final String getName() {
		return name;
	}

	/** Type code, see Value. */
	public final int getType() {
		return type;
	}

	/** Characters of a string or bytes of a byte array field. */
	public final int getLength() {
		return length;
	}

	public final boolean isNullable() {
		return nullable;
	}

	/** A column that may hold null cannot be part of a strict index. */
	public final boolean isRestricted() {
		return nullable;
	}

	/**
	 * Bytes a field of the given type takes in a record, for the types of
	 * fixed size (all but 0 and 3); a blob field holds the id of its blob.
	 */
	public static int sizeOf(int type) {
		switch (type) {
		case 2:
		case 9:
			return 1;
		case 4:
		case 5:
			return 2;
		case 1:
		case 6:
			return 4;
		case 10:
			return 12;
		default:
			return 8;
		}
	}

	/**
	 * Type code for a type name (string, int, byte, bytes, char, short,
	 * float, double, long, boolean, decimal, blob, date, time, timestamp),
	 * ignoring case.
	 */
	public static int typeOf(String typeName) throws DataException {
		for (int i = 0; i < typeNames.length; i++)
			if (typeNames[i].equalsIgnoreCase(typeName))
				return i;
		throw new DataException(Messages.text(9) + typeName);
	}

	/** Fails on the first name that is not a letter followed by letters, digits or underscores. */
	public static void validateNames(String[] names) throws DataException {
		for (int i = 0; i < names.length; i++)
			if (!isValidName(names[i]))
				throw new DataException(Messages.text(3) + names[i]);
	}

	/** As validateNames, and fails on a name given twice, ignoring case. */
	public static void checkNames(String[] names) throws DataException {
		validateNames(names);
		for (int i = 0; i < names.length; i++)
			for (int j = i + 1; j < names.length; j++)
				if (names[i].equalsIgnoreCase(names[j]))
					throw new DataException(Messages.text(12) + names[j]);
	}

	/** Fails when two columns of a table share a name, ignoring case. */
	public static void checkColumns(Column[] columns) throws DataException {
		String[] names = new String[columns.length];
		for (int i = 0; i < columns.length; i++)
			names[i] = columns[i].name;
		checkNames(names);
	}

	private static boolean isValidName(String name) {
		if (name == null || name.length() == 0
				|| !Character.isLetter(name.charAt(0)))
			return false;
		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_')
				return false;
		}
		return true;
	}
}
