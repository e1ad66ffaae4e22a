package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReloadAction extends AbstractAction {
	final LookupListDialog owner;

	ReloadAction(LookupListDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		LookupListDialog.reload(owner);
	}
}
