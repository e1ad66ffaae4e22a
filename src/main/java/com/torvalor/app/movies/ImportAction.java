package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.torvalor.ProgressDialog;

class ImportAction extends AbstractAction {
	final Filmshelf owner;
	ItemListDialog table;
	ProgressDialog progressDialog;

	ImportAction(Filmshelf owner) {
		this.owner = owner;
		table = null;
		progressDialog = null;
	}

	public void actionPerformed(ActionEvent event) {
		table = new ItemListDialog(owner.mainWindow, owner,
				Filmshelf.getSettings(owner).resources);
		if (table.isConfirmed()) {
			progressDialog = new ProgressDialog(
					owner.mainWindow, Messages.getMessage(65), Messages
							.getMessage(66));
			progressDialog.startTimer();
			new ImportFactory(this).start();
		}
	}

	static Filmshelf getOwner(ImportAction action) {
		return action.owner;
	}
}
