package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import com.torvalor.CodedException;

class DeleteRowsAction extends AbstractAction {
	final LookupListDialog owner;

	DeleteRowsAction(LookupListDialog owner) {
		this.owner = owner;
		this.frame = null;
	}

    JTable table;
    ItemTableModel model;

    final MainFrame frame;

    public DeleteRowsAction(MainFrame frame, ItemTableModel model, JTable table) {
        this.owner = null;
        this.frame = frame;
        this.table = table;
        this.model = model;
    }

	public void actionPerformed(ActionEvent event) {
		if (frame != null) {
			deleteFromFrame();
			return;
		}
		if (!LookupListDialog.getList(owner).isSelectionEmpty()) {
			int[] selectedIndices = LookupListDialog.getList(owner).getSelectedIndices();
			if (JOptionPane.showConfirmDialog(LookupListDialog
					.getParentComponent(owner), Messages
					.getMessage(23), Messages.getMessage(22),
					JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
				boolean anyRemoved = false;
				for (int i = 0; i < selectedIndices.length; i++) {
					try {
						LookupListDialog.getShelf(owner).database.deleteItem(
								LookupListDialog.getItemKey(owner), LookupListDialog
								.getModel(owner).rowAt(selectedIndices[i]).cells[0]
										.getValue().toString());
						anyRemoved = true;
					} catch (CodedException codedException) {
						String message;
						if (codedException.getCode() == 34)
							message = Messages.getMessage(24)
									+ LookupListDialog.getModel(owner).rowAt(
											selectedIndices[i]).cells[1]
											.getValue().toString();
						else
							message = (codedException).toString();
						JOptionPane.showMessageDialog(LookupListDialog
								.getParentComponent(owner), message, Messages
								.getMessage(25),
								JOptionPane.ERROR_MESSAGE);
					} catch (Exception exception) {
						JOptionPane.showMessageDialog(LookupListDialog
								.getParentComponent(owner),
								Messages.getMessage(26) + exception.toString(),
								Messages.getMessage(25),
								JOptionPane.ERROR_MESSAGE);
					}
				}
				if (anyRemoved) {
					LookupListDialog.getShelf(owner).deleteItem(
							LookupListDialog.getItemKey(owner));
					LookupListDialog.getModel(owner).removeRow(
							LookupListDialog.getShelf(owner).indexOfItem(
									LookupListDialog.getItemKey(owner)));
					LookupListDialog.getList(owner).clearSelection();
					LookupListDialog.getModel(owner).fireChanged();
					LookupListDialog.updateView(owner);
				}
			}
		}
	}

    private void deleteFromFrame() {
        if (table.getSelectedRow() == -1) {
            return;
        }
        if (JOptionPane.showConfirmDialog(MainFrame.getOwnerWindow(frame), Messages.getMessage(23), Messages.getMessage(22), JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
            model.removeRows(table.getSelectedRows());
            table.clearSelection();
            MainFrame.getDirtyFlag(frame).value = true;
            frame.updateState(false);
            model.fireTableDataChanged();
        }
    }
}
