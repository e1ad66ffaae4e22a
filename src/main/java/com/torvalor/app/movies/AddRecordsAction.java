/*
 * Opens an edit dialog; when confirm returns true it marks the data dirty, refreshes the fourth
 * table model and updates the frame state.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddRecordsAction extends AbstractAction {
	final MainFrame owner;

	AddRecordsAction(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		EditDialog dialog = new EditDialog(MainFrame.getDataSource(owner),
				MainFrame.getRecordList(owner), MainFrame.getOwnerWindow(owner));
		try {
			if (dialog.confirm()) {
				MainFrame.getDirtyFlag(owner).value = true;
				MainFrame.getFourthTableModel(owner).refresh();
				owner.updateState(false);
			}
		} finally {
			// Disposed even when confirm or the refresh throws.
			dialog.dispose();
		}
	}
}
