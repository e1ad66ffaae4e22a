package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearAction
extends AbstractAction
{
	final AddDialog model;

	ClearAction(AddDialog model)
	{
		this.model = model;
	}

	public void actionPerformed(ActionEvent event)
	{
		AddDialog.getRecords(model).refresh();
		AddDialog.getRecords(model).fireTableDataChanged();
		AddDialog.updateButtons(model);
	}
}
