package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.torvalor.IntValue;
import com.torvalor.Row;

class CommitRowsAction extends AbstractAction {
    final AddDialog owner;

    CommitRowsAction(AddDialog addDialog) {
        this.owner = addDialog;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        int mode = Messages.mode;
        if (AddDialog.getTable(this.owner).isEditing()) {
            AddDialog.getTable(this.owner).getCellEditor().stopCellEditing();
        }
        boolean added = false;
        int rowIndex = 0;
        boolean checkNext = mode == 0;
        while (true) {
            Object cell;
            if (checkNext) {
                if (rowIndex < AddDialog.getTableModel(this.owner).getRowCount()) {
                    checkNext = false;
                    continue;
                }
                if (mode == 0) {
                    AddDialog.close(this.owner);
                    return;
                }
                cell = this.owner;
            } else {
                cell = AddDialog.getTableModel(this.owner).getValueAt(rowIndex, 0);
            }
            String name = (String) cell;
            String second = (String) AddDialog.getTableModel(this.owner).getValueAt(rowIndex, 1);
            String condition = (String) AddDialog.getTableModel(this.owner).getValueAt(rowIndex, 2);
            if (second != null) {
                try {
                    Row entry = AddDialog.getApp(this.owner).database.lookupOrInsert(name, second, true, false);
                    if (entry.flags == 1) {
                        AddDialog.getApp(this.owner).people.add(entry);
                        added = true;
                    }
                    AddDialog.getValueStore(this.owner).addRow(((IntValue) entry.cells[0].getValue()).value, condition);
                    AddDialog.setChanged(this.owner, true);
                }
                catch (Exception exception) {
                    JOptionPane.showMessageDialog(AddDialog.getDialogParent(this.owner), Messages.getMessage(32) + exception.getMessage(), Messages.getMessage(27), JOptionPane.ERROR_MESSAGE);
                }
                if (added) {
                    Row.sortRows(AddDialog.getApp(this.owner).people, new int[] {1, 2}, new boolean[2]);
                }
            }
            ++rowIndex;
            checkNext = true;
        }
    }
}
