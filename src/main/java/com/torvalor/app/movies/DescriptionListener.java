package com.torvalor.app.movies;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Enables the edit dialog's OK button only while the description field holds text.
 */
class DescriptionListener implements DocumentListener
{
	final EditDialog owner;

	DescriptionListener(EditDialog owner)
	{
		this.owner = owner;
	}

	public void insertUpdate(DocumentEvent event) { update(); }
	public void removeUpdate(DocumentEvent event) { update(); }
	public void changedUpdate(DocumentEvent event) { update(); }

	private void update()
	{
		EditDialog.getOkButton(owner).setEnabled(EditDialog.getDescriptionField(owner).getText().trim().length() > 0);
	}
}
