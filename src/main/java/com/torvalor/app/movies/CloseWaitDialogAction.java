/*
 * Swing action that closes the wait window held by the given Filmshelf when it fires.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseWaitDialogAction extends AbstractAction {

	final Filmshelf owner;
	
	CloseWaitDialogAction(Filmshelf owner){
		
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		
		Filmshelf.getWindow(owner).close();	
	}
}
