/*
 * Opens the shelf editing dialog from the shelf chooser, then refills the combo box and list so
 * changes made there show up.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditShelvesAction extends AbstractAction
{
	final ComboController owner;

	EditShelvesAction(final ComboController owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent evt)
	{
		// The dialog is modal and shown by its constructor, so the lines below run only after it
		// closes.
		new ComboDialog(ComboController.getContext(owner).mainWindow, ComboController.getContext(owner));

		// The selected text is read first because reloadItems empties the combo box.
		Object oldValue = ComboController.getComboBox(owner).getSelectedItem();

		ComboController.reloadItems(owner);

		if (oldValue != null)
			ComboController.getComboBox(owner).setSelectedItem(oldValue);

		if ((ComboController.getComboBox(owner).getSelectedIndex() == -1) && (ComboController.getComboBox(owner).getItemCount() > 0))
			ComboController.getComboBox(owner).setSelectedIndex(0);

		ComboController.updateList(owner);
	}
}
