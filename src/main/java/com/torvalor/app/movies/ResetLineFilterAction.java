package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetLineFilterAction
extends AbstractAction
{
	final DetailPanel table;

	ResetLineFilterAction(DetailPanel table)
	{
		this.table = table;
	}

	public void actionPerformed(ActionEvent event)
	{
		if ( DetailPanel.getTable(table).isEditing() )
			DetailPanel.getTable(table).getCellEditor().stopCellEditing();

		DetailPanel.getModel(table).setFilter("");
		DetailPanel.getModel(table).fireTableDataChanged();

		// Update the summary:
		DetailPanel.updateSummary(table);
	}
}
