package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReloadAction extends AbstractAction {
	final ItemPanel owner;

	ReloadAction(ItemPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ItemPanel.reload(owner);
	}
}
