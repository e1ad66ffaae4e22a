/*
 * Clears the import dialog's line filter so every line shows again, then tells the table and the
 * summary to refresh.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetLineFilterAction
extends AbstractAction
{
	final ImportLinesDialog table;

	ResetLineFilterAction(ImportLinesDialog table)
	{
		this.table = table;
	}

	public void actionPerformed(ActionEvent event)
	{
		// A cell still being edited is committed first, so the edit reaches the model before the
		// filter changes which lines are shown.
		if ( ImportLinesDialog.getTable(table).isEditing() )
			ImportLinesDialog.getTable(table).getCellEditor().stopCellEditing();

		ImportLinesDialog.getModel(table).setFilter("");
		ImportLinesDialog.getModel(table).fireTableDataChanged();

		// Update the summary:
		ImportLinesDialog.updateSummary(table);
	}
}
