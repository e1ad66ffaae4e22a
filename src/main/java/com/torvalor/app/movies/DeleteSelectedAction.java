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
		if ( !MainFrame.getRowList(window).isSelectionEmpty() )
		{
			// Remove all selected rows:
			MainFrame.getRowListModel(window).removeRows(MainFrame.getRowList(window).getSelectedIndices());

			// Let's disable our own selection:
			MainFrame.getRowList(window).clearSelection();

			MainFrame.getRowListModel(window).setModified(false);
			MainFrame.getDirtyFlag(window).value = true;

			// Make sure the changes are allowed and properly updated:
			window.updateState(false);
		}
	}
}
