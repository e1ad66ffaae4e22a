package com.torvalor;

import javax.swing.JTextField;

/**
 * A text field whose input can be limited to a maximum length.
 */
public class TextField extends JTextField
{
	private FilteredDocument document;

	public TextField()
	{
		super();

		document = new FilteredDocument();
		setDocument(document);
	}

	/**
	 * Limits the number of characters the field accepts.
	 * @param length The maximum number of characters.
	 */
	public void setMaximumLength(int length)
	{
		document.setMaxLength(length);
	}
}
