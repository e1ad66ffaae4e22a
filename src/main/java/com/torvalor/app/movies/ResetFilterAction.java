package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetFilterAction extends AbstractAction
{
	final ComboDialog filter;
	
	ResetFilterAction(ComboDialog filter){
		
		this.filter = filter;
	}

	public void actionPerformed(ActionEvent e){
		
		ComboDialog.resetFilter(filter);
	}
}
