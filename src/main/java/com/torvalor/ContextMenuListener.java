package com.torvalor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ContextMenuListener extends MouseAdapter {
	
	final ResourceMenu2 menu;
	
	ContextMenuListener (ResourceMenu2 menu) {
		this.menu = menu;
	}
	
	public void mousePressed (MouseEvent event) {
		showPopup(event);
	}
	
	public void mouseReleased (MouseEvent event) {
		showPopup(event);
	}
	
	private void showPopup (MouseEvent event) {
		
		if (event.isPopupTrigger()) {
			menu.pack();
			menu.setInvoker(event.getComponent());
		    menu.show(event.getComponent(), event.getX(), event.getY());
		    
		}
	}
}
