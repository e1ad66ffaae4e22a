package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import com.torvalor.CodedException;

class DeleteRowsAction extends AbstractAction {
	final ItemPanel owner;

	DeleteRowsAction(ItemPanel owner) {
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
		if (!ItemPanel.getList(owner).isSelectionEmpty()) {
			int[] selectedIndices = ItemPanel.getList(owner).getSelectedIndices();
			if (JOptionPane.showConfirmDialog(ItemPanel
					.getParentComponent(owner), Messages
					.getMessage(23), Messages.getMessage(22),
					JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
				boolean anyRemoved = false;
				for (int i = 0; i < selectedIndices.length; i++) {
					try {
						ItemPanel.getShelf(owner).database.deleteItem(
								ItemPanel.getItemKey(owner), ItemPanel
								.getModel(owner).rowAt(selectedIndices[i]).cells[0]
										.getValue().toString());
						anyRemoved = true;
					} catch (CodedException codedException) {
						String message;
						if (codedException.getCode() == 34)
							message = Messages.getMessage(24)
									+ ItemPanel.getModel(owner).rowAt(
											selectedIndices[i]).cells[1]
											.getValue().toString();
						else
							message = (codedException).toString();
						JOptionPane.showMessageDialog(ItemPanel
								.getParentComponent(owner), message, Messages
								.getMessage(25),
								JOptionPane.ERROR_MESSAGE);
					} catch (Exception exception) {
						JOptionPane.showMessageDialog(ItemPanel
								.getParentComponent(owner),
								Messages.getMessage(26) + exception.toString(),
								Messages.getMessage(25),
								JOptionPane.ERROR_MESSAGE);
					}
				}
				if (anyRemoved) {
					ItemPanel.getShelf(owner).deleteItem(
							ItemPanel.getItemKey(owner));
					ItemPanel.getModel(owner).removeRow(
							ItemPanel.getShelf(owner).indexOfItem(
									ItemPanel.getItemKey(owner)));
					ItemPanel.getList(owner).clearSelection();
					ItemPanel.getModel(owner).fireChanged();
					ItemPanel.updateView(owner);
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
