package com.torvalor.app.movies;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.torvalor.IntValue;
import com.torvalor.Row;
import com.torvalor.TableHelper;

/**
 * Imports the rows of the import dialog: each name is looked up among the people
 * entries (and stored there if new) and added to the film's table with the key of
 * its section among the conditions (stored there if new); a row without a name is skipped.
 */
class OkListener implements ActionListener
{
	final ImportDialog owner;

	OkListener(ImportDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		if ( ImportDialog.getTable(owner).isEditing() )
			ImportDialog.getTable(owner).getCellEditor().stopCellEditing();

		Filmshelf shelf = ImportDialog.getOwner(owner);
		StringTableModel model = ImportDialog.getModel(owner);
		boolean added = false;

		for ( int i = 0; i < model.getRowCount(); i++ )
		{
			String name = (String)model.getValueAt(i, 0);
			String second = (String)model.getValueAt(i, 1);
			String section = String.valueOf(model.getValueAt(i, 2)).trim();

			if ( second == null || second.trim().length() == 0 )
				continue;

			try
			{
				Row entry = shelf.database.lookupOrInsert(name, second, true, false);

				if ( entry.flags == 1 )
				{
					shelf.people.add(entry);
					added = true;
				}

				int index = TableHelper.indexOfValue(shelf.conditions, section);
				if ( index < 0 )
				{
					shelf.database.add(shelf.conditions, section);
					index = TableHelper.indexOfValue(shelf.conditions, section);
				}
				int sectionKey = index >= 0 ? TableHelper.getIntKeyAt(shelf.conditions, index) : -1;

				ImportDialog.getOptions(owner).addRow(((IntValue)entry.cells[0].getValue()).value, sectionKey);
				ImportDialog.setAccepted(owner, true);
			}
			catch ( Exception exception )
			{
				JOptionPane.showMessageDialog(ImportDialog.getSelf(owner), Messages.getMessage(32) + exception.getMessage(), Messages.getMessage(27), JOptionPane.ERROR_MESSAGE);
			}
		}

		if ( added )
			Row.sortRows(shelf.people, new int[] { 1, 2 }, new boolean[2]);

		ImportDialog.close(owner);
	}
}
