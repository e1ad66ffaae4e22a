package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class ApplyAction extends AbstractAction
{
	final ItemListDialog owner;

	ApplyAction(final ItemListDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent evt)
	{
		try
		{
			ItemListDialog.getModel(owner).save();
			ItemListDialog.setConfirmed(owner, true);
			ItemListDialog.closeDialog(owner);
		}
		catch (final Exception e)
		{
			JOptionPane.showMessageDialog
				(

					ItemListDialog.getDialog(owner),
					
					Messages.getMessage(52) + e.getMessage(),
					Messages.getMessage(51),
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
