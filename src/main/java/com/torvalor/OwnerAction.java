package com.torvalor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OwnerAction extends AbstractAction {

	final Browser owner;

	OwnerAction(Browser owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		Browser.run(owner);
	}
}
