package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction {
	final MainFrame owner;

	public CloseAction(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		if (MainFrame.canClose(owner)) {
			MainFrame.close(owner);
		}
	}
}
