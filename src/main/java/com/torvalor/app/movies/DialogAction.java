package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogAction extends AbstractAction
{
	final MainFrame owner;
	
	DialogAction(final MainFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(final ActionEvent evt)
	{
		DialogWindow dlg = new DialogWindow(MainFrame.getDialogParent(owner), MainFrame.getSettings(owner), MainFrame.getCurrentEntry(owner));
		
		try
		{
			if (dlg.isConfirmed())
			{
				MainFrame.getDirtyFlag(owner).value = true;
				owner.showTexts();
				owner.setSaved(false);
			}
		}
		finally
		{
			dlg.dispose();
		}
	}
}
