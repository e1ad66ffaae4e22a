/*
 * Asks the user to confirm deleting the rows selected in a table of records, then removes them,
 * marks the film window's data as changed and has the table redraw.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;

class DeleteRecordRowsAction extends AbstractAction
{
    public DeleteRecordRowsAction(MainFrame owner, RecordTableModel model, JTable table)
    {
        this.owner = owner;
        this.table = table;
        this.model = model;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (table.getSelectedRow() != -1)
        {
	        int answer = JOptionPane.showConfirmDialog(MainFrame.getOwnerWindow(owner),
	            Messages.getMessage(23), Messages.getMessage(22), JOptionPane.YES_NO_CANCEL_OPTION);
	
	        // Only a yes deletes; no, cancel and closing the confirm dialog all leave the rows as
	        // they are.
	        if (answer == JOptionPane.YES_OPTION)
	        {
	            // Delete the selected rows
	            model.removeRows(table.getSelectedRows());
	            // The selection is cleared after removal because the old selected indices no
	            // longer point at the same rows.
	            table.clearSelection();
                MainFrame.getDirtyFlag(owner).value = true;
                owner.updateState(false);
	            model.fireTableDataChanged();
	        }
        }
    }

    JTable table;
    RecordTableModel model;
    final MainFrame owner;
}
