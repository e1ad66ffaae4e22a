package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClosePanelAction extends AbstractAction {

	final Filmshelf owner;
	
	ClosePanelAction(Filmshelf owner){
		
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		
		Filmshelf.getPanel(owner).close();	
	}
}
