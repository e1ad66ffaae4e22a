package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction extends AbstractAction{
	
	final InfoDialog dialog;
	
	CancelAction(InfoDialog dialog){
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e){
		dialog.cancelled = true;
		dialog.setVisible(false);
	}
}
