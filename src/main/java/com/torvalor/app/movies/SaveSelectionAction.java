package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.torvalor.IntValue;
import com.torvalor.TableHelper;

class SaveSelectionAction extends AbstractAction
{
	final ComboController owner;

	SaveSelectionAction(final ComboController owner)
	{
		this.owner = owner;
	}
	public void actionPerformed(final ActionEvent evt)
	{
		try
		{
			// Save the index of the current combobox item and the
			// PK of the current list box entry

			final int filmKey = ((IntValue) ComboController.getKeys(owner).get(ComboController.getComboBox(owner).getSelectedIndex())).value;
			final int shelfKey = TableHelper.getIntKeyAt(ComboController.getContext(owner).rows, ComboController.getList(owner).getSelectedIndex());

			ComboController.getContext(owner).database.saveSelection(filmKey, shelfKey);
			ComboController.setChanged(owner, true);
			ComboController.afterSave(owner);
		}
		catch (final Exception e)
		{
			JOptionPane.showMessageDialog(ComboController.getDialogParent(owner), Messages.getMessage(35) + e.getMessage(), Messages.getMessage(27), JOptionPane.ERROR_MESSAGE);
		}
	}
}
