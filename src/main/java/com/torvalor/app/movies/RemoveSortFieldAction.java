/*
 * Removes the selected sort field from the dialog's table model, then refreshes the dialog's
 * buttons; a row must be selected first.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RemoveSortFieldAction extends AbstractAction
{
	final ItemListDialog owner;

	RemoveSortFieldAction(final ItemListDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent evt)
	{
		ItemListDialog.getModel(owner).removeRow(ItemListDialog.getTable(owner).getSelectedRow());
		ItemListDialog.updateButtons(owner);
	}
}
