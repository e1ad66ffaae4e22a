package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeleteSelectedAction
extends AbstractAction
{
	final MainFrame window;

	DeleteSelectedAction(MainFrame window)
	{
		this.window = window;
	}

	public void actionPerformed(ActionEvent event)
	{
		if ( !MainFrame.getTable(window).isSelectionEmpty() )
		{
			// Remove all selected rows:
			MainFrame.getTableModel(window).removeRows(MainFrame.getTable(window).getSelectedIndices());

			// Let's disable our own selection:
			MainFrame.getTable(window).clearSelection();

			MainFrame.getTableModel(window).setModified(false);
			MainFrame.getModified(window).value = true;

			// Make sure the changes are allowed and properly updated:
			window.updateState(false);
		}
	}
}
