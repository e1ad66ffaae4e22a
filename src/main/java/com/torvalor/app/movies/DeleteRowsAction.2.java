package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;

class DeleteRowsAction
        extends AbstractAction {

    JTable table;
    ItemTableModel model;

    final MainFrame frame;

    public DeleteRowsAction(MainFrame frame, ItemTableModel model, JTable table) {
        this.frame = frame;
        this.table = table;
        this.model = model;
    }

    public void actionPerformed(ActionEvent e) {
        if (table.getSelectedRow() == -1) {
            return;
        }
        if (JOptionPane.showConfirmDialog(MainFrame.getFrame(frame), Messages.getMessage(23), Messages.getMessage(22), JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
            int selectedRows[] = table.getSelectedRows();
            model.removeRows(selectedRows);
            table.clearSelection();
            MainFrame.getState(frame).changed = true;
            frame.refresh(false);
            model.fireTableDataChanged();
        }
    }
}
