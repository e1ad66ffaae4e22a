package com.torvalor;

/**
 * Carries a list being edited in a dialog and records whether the dialog
 * changed and accepted it, so that the caller knows to reload its view.
 */
public class Confirmation {

	/**
	 * Create a new Confirmation object.
	 * @param data The list edited.
	 * @param column The column of the list's rows holding the shown text.
	 */
	public Confirmation( NodeList data, int column ) {
		this.data = data;
		this.column = column;
	}

	/**
	 * Returns whether the list was changed and accepted.
	 * @return Confirmed or not.
	 */
	public boolean isConfirmed() {
		return confirmed;
	}

	/**
	 * Stores whether the list was changed and accepted.
	 * @param c Confirmed or not.
	 */
	public void setConfirmed( boolean c ) {
		confirmed = c;
	}

	/** The list edited. */
	public NodeList data;

	/** The column of the list's rows holding the shown text. */
	public int column;

	/** Whether the list was changed and accepted. */
	private boolean confirmed = false;
}
