package com.torvalor;

/**
 * Texts of the print preview dialog.
 */
public class Labels {

	public static final String TITLE = "Print preview";
	public static final String CANCEL = "Cancel";
	public static final String PRINT = "Print";
	public static final String NEXT = "Next";
	public static final String PREVIOUS = "Previous";
}
