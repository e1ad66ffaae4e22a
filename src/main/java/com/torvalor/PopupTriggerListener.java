package com.torvalor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupTriggerListener extends MouseAdapter {
	
final ImageChooser owner;
	
	PopupTriggerListener (ImageChooser owner) {
		this.owner = owner;
	}
	
	public void mousePressed (MouseEvent event) {
		showPopup(event);
	}
	
	public void mouseReleased (MouseEvent event) {
		showPopup(event);
	}
	
	private void showPopup (MouseEvent event) {
		
		if (event.isPopupTrigger()) {
			ImageChooser.getPopupMenu(owner).pack();
		    ImageChooser.getPopupMenu(owner).show(event.getComponent(), event.getX(), event.getY());
		}
	}
	

	
}
