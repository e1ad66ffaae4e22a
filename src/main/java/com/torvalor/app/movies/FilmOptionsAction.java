/*
 * Opens the film options dialog for the window's current entry and, when a text was changed, marks
 * the data dirty and refreshes the shown texts.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FilmOptionsAction extends AbstractAction
{
	final MainFrame owner;
	
	FilmOptionsAction(final MainFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(final ActionEvent evt)
	{
		FilmOptionsDialog dlg = new FilmOptionsDialog(MainFrame.getOwnerWindow(owner), MainFrame.getSettings(owner), MainFrame.getCurrentEntry(owner));
		
		try
		{
			if (dlg.isConfirmed())
			{
				MainFrame.getDirtyFlag(owner).value = true;
				owner.showTexts();
				owner.updateState(false);
			}
		}
		finally
		{
			// Dispose runs even if refreshing the window throws.
			dlg.dispose();
		}
	}
}
