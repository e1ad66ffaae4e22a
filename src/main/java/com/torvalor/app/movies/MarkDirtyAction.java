package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MarkDirtyAction extends AbstractAction {
	final MainFrame owner;

	MarkDirtyAction(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		MainFrame.getDirtyFlag(owner).value = true;
		owner.updateState(false);
	}
}
