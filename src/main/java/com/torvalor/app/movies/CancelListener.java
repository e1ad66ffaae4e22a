/*
 * Cancel listener of the import dialog: clears its accepted flag, then closes it without
 * importing.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the import dialog without importing.
 */
class CancelListener implements ActionListener
{
	final ImportDialog owner;

	CancelListener(ImportDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		ImportDialog.setAccepted(owner, false);
		ImportDialog.close(owner);
	}
}
