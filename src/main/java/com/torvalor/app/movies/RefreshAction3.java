package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction3
extends AbstractAction
{
	final Filmshelf shelf;

	RefreshAction3(Filmshelf shelf)
	{
		this.shelf = shelf;
	}

	public void actionPerformed(ActionEvent event)
	{
		Filmshelf.getReloader(shelf).reload();
	}
}
