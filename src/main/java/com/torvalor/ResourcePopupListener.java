/*
 * Opens the resource popup menu at the mouse position over the component that was clicked, on
 * whichever mouse event the platform treats as the popup trigger.
 */
package com.torvalor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ResourcePopupListener extends MouseAdapter {
	
	final ResourcePopupMenu menu;
	
	ResourcePopupListener (ResourcePopupMenu menu) {
		this.menu = menu;
	}
	
	/**
	 * Both press and release are checked because platforms differ in which of the two is the popup
	 * trigger.
	 */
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
