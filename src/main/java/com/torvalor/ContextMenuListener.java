package com.torvalor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ContextMenuListener extends MouseAdapter
{
	
	final ContextMenu popup;
    
    ContextMenuListener(ContextMenu menu) 
	{												  
        popup = menu;
    }
 
    public void mousePressed(MouseEvent e)   
	{												 
        showPopup(e);
    }
 
    public void mouseReleased(MouseEvent e)  
	{									 
        showPopup(e);
    }
 
    private void showPopup(MouseEvent e)  
	{									 
        if (e.isPopupTrigger())  
		{																
            popup.pack();
			popup.setInvoker(e.getComponent());
            popup.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
