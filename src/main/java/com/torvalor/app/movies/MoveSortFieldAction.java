/*
 * Moves the selected row of the item list dialog's table one place, up for the move-up button and
 * down otherwise, then selects and scrolls to its new place.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MoveSortFieldAction extends AbstractAction {
	final ItemListDialog owner;

	MoveSortFieldAction(ItemListDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		int rowIndex = ItemListDialog.getTable(owner).getSelectedRow();
		if (rowIndex >= 0) {
			// Stopping the edit first commits a typed value before its row moves.
			if (ItemListDialog.getTable(owner).isEditing()) {
				ItemListDialog.getTable(owner).getCellEditor()
				.stopCellEditing();
			}
			if (event.getSource() == ItemListDialog.getMoveUpButton(owner)) {
				// When moveUp reports false, the selection and view stay as they are.
				if (!ItemListDialog.getModel(owner).moveUp(rowIndex)) {
					return;
				}
				ItemListDialog.getTable(owner).setRowSelectionInterval(
						rowIndex - 1, rowIndex - 1);
				ItemListDialog.getTable(owner).scrollRectToVisible(
						ItemListDialog.getTable(owner).getCellRect(
								rowIndex - 1, 0, true));
				if (Messages.mode == 0) {
					return;
				}
			}
			// A successful move takes the row from rowIndex to rowIndex + 1, for example from 3 to
			// 4, and row 4 is then selected.
			if (ItemListDialog.getModel(owner).moveDown(rowIndex)) {
				ItemListDialog.getTable(owner).setRowSelectionInterval(
						rowIndex + 1, rowIndex + 1);
				ItemListDialog.getTable(owner).scrollRectToVisible(
						ItemListDialog.getTable(owner).getCellRect(
								rowIndex + 1, 0, true));
			}
		}
	}
}
