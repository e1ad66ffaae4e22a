/*
 * Action that rebuilds the shelf's tree view by telling its tree panel to reload.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReloadTreeAction
extends AbstractAction
{
	final Filmshelf shelf;

	ReloadTreeAction(Filmshelf shelf)
	{
		this.shelf = shelf;
	}

	public void actionPerformed(ActionEvent event)
	{
		Filmshelf.getTreePanel(shelf).reload();
	}
}
