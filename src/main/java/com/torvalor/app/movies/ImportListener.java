/*
 * Adds a blank row to the import dialog's table, refreshes its buttons, and opens the new row's
 * first cell for typing.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds an empty row to the import dialog's table and starts editing it.
 */
class ImportListener implements ActionListener
{
	final ImportDialog owner;

	ImportListener(ImportDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		// An open edit is committed first, so its text is kept before the model changes.
		if ( ImportDialog.getTable(owner).isEditing() )
			ImportDialog.getTable(owner).getCellEditor().stopCellEditing();

		ImportDialog.getModel(owner).addRow();
		ImportDialog.getModel(owner).fireTableDataChanged();
		ImportDialog.updateButtons(owner);

		// The new row is taken to be the last one.
		int last = ImportDialog.getModel(owner).getRowCount() - 1;

		ImportDialog.getTable(owner).setRowSelectionInterval(last, last);
		ImportDialog.getTable(owner).editCellAt(last, 0);
	}
}
