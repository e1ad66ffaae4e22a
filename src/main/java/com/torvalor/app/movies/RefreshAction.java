package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction {
	final EditDialog owner;

	RefreshAction(EditDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		EditDialog.refresh(owner);
	}
}
