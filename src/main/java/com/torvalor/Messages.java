package com.torvalor;

/**
 * Texts of the errors raised by the record store and by the classes that
 * define and change its tables, looked up by number.
 */
public final class Messages {

	private Messages() {
	}

	/** Returns the text with the given number, an empty string when there is none. */
	public static String text(int key) {
		switch (key) {
		case 1:
			return " in ";
		case 2:
			return ": ";
		case 3:
			return "Invalid column name: ";
		case 4:
			return "Column needs a positive length: ";
		case 5:
			return "Record store error";
		case 6:
			return "Wrong number of columns: ";
		case 7:
			return "Column may not be null: ";
		case 8:
			return "Value has the wrong type for column: ";
		case 9:
			return "Unknown column type: ";
		case 10:
			return "Unsupported record store file";
		case 11:
		case 19:
		case 30:
			return "No such column: ";
		case 12:
			return "Duplicate column name: ";
		case 13:
			return "Blob file error";
		case 14:
			return "Not a folder: ";
		case 17:
			return "Table already exists: ";
		case 18:
			return "Index already exists: ";
		case 20:
			return "Column may hold null and cannot be in a strict index: ";
		case 21:
			return "No such table: ";
		case 31:
			return "Relation column lists differ in length";
		case 34:
			return "Rows are still referred to by table ";
		default:
			return "";
		}
	}
}
