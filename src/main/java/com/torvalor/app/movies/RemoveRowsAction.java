package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RemoveRowsAction
extends AbstractAction
{
	final DetailPanel table;

	RemoveRowsAction(DetailPanel table)
	{
		this.table = table;
	}

	public void actionPerformed(ActionEvent event)
	{
		if ( DetailPanel.getTable(table).isEditing() )
			DetailPanel.getTable(table).getCellEditor().stopCellEditing();

		DetailPanel.getModel(table).removeRows(DetailPanel.getTable(table).getSelectedRows());
		DetailPanel.getModel(table).fireTableDataChanged();

		// Update the summary:
		DetailPanel.updateSummary(table);
	}
}
