package com.torvalor;

import java.awt.Frame;

/**
 * Dialog telling the user that a long task is running: a WaitDialog
 * whose timer closes it once the task has finished.
 */
public class ProgressDialog
	extends WaitDialog {

	/**
	 * Create a new ProgressDialog object and show it.
	 * @param owner The frame owning this dialog.
	 * @param title The title of the dialog.
	 * @param message The message shown.
	 */
	public ProgressDialog( Frame owner, String title, String message ) {
		super( owner, title, message );
	}

	/** Marks the task as finished; the timer then closes the dialog. */
	public void finish() {
		markClosed();
	}
}
