package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class RefreshTreeAction extends AbstractAction {

	final Filmshelf owner;
	
	RefreshTreeAction(Filmshelf owner){
		
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e){
		
		try {
			owner.shelfView.reload();
			Filmshelf.getTreePanel(owner).getTree().getTreeSelectionListeners()[0].valueChanged(null);
		} catch (Exception ex){
			JOptionPane.showMessageDialog(Filmshelf.getFrame(owner), ex.toString(), Messages.getMessage(5), JOptionPane.ERROR_MESSAGE);
		}
	}
}
