package com.torvalor.app.movies;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMenuAdapter extends MouseAdapter
{
	final MainFrame owner;
	
	PopupMenuAdapter(final MainFrame owner)
	{
		this.owner = owner;
	}
	
	public void mousePressed(MouseEvent e) 
	{
		showPopupIfTriggered(e);
	}

	public void mouseReleased(MouseEvent e) 
	{
		showPopupIfTriggered(e);
	}

	private void showPopupIfTriggered(MouseEvent e) 
	{
		if (e.isPopupTrigger()) 
		{
			MainFrame.getPopupMenu(owner).pack();
			MainFrame.getPopupMenu(owner).show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
