/*
 * Ends any cell edit in progress, removes the selected row from the dialog's model, then refreshes
 * the dialog's buttons; does nothing when no row is selected.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected row from the import dialog's table.
 */
class ClearListener implements ActionListener
{
	final ImportDialog owner;

	ClearListener(ImportDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		// Stopping the edit first commits the pending value before the row it belongs to is
		// removed.
		if ( ImportDialog.getTable(owner).isEditing() )
			ImportDialog.getTable(owner).getCellEditor().stopCellEditing();

		int row = ImportDialog.getTable(owner).getSelectedRow();

		// getSelectedRow returns -1 when nothing is selected.
		if ( row == -1 )
			return;

		ImportDialog.getModel(owner).removeRow(row);
		ImportDialog.getModel(owner).fireTableDataChanged();
		ImportDialog.updateButtons(owner);
	}
}
