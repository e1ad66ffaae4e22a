package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RemoveRowsAction
extends AbstractAction
{
	final ImportLinesDialog table;

	RemoveRowsAction(ImportLinesDialog table)
	{
		this.table = table;
	}

	public void actionPerformed(ActionEvent event)
	{
		if ( ImportLinesDialog.getTable(table).isEditing() )
			ImportLinesDialog.getTable(table).getCellEditor().stopCellEditing();

		ImportLinesDialog.getModel(table).removeRows(ImportLinesDialog.getTable(table).getSelectedRows());
		ImportLinesDialog.getModel(table).fireTableDataChanged();

		// Update the summary:
		ImportLinesDialog.updateSummary(table);
	}
}
