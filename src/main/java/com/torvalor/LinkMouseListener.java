package com.torvalor;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import com.torvalor.app.movies.Messages;

class LinkMouseListener extends MouseAdapter {
	
final Browser owner;
	
	LinkMouseListener (Browser owner) {
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) {
		Browser.getView(owner).setCursor( new Cursor(Cursor.HAND_CURSOR));
	}

	public void mouseExited (MouseEvent e) {
		Browser.getView(owner).setCursor( new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void mouseClicked (MouseEvent e) {
		try {
			
			String address;
			if (e.getSource() == Browser.getMailLabel(owner)) {
				address = strings[1] + Browser.getMailAddress(owner);
			}
			else {
				address = strings[0] + Browser.getWebAddress(owner);
			}
			
			Browser.open(address);
			
		} catch (Exception ex) {
				JOptionPane.showMessageDialog(Browser.getFrame(owner), ex.toString(), 
						Messages.getMessage(5), JOptionPane.ERROR_MESSAGE);
		}
	}


private static String strings[] = new String[2];


static {
	int guardFlag = 0,
	guardCounter = 0,
	i = -1,
	length = 0;
	char array[] = null;
	
	array = "".toCharArray();
	length = array.length;
	guardCounter = length;
	guardFlag = (length > 1) ? 1 : 0;
	i = 0;
	for (;;) {
		if (guardFlag != 0) {
			array[i] = (char) (array[i] ^ 
				(i%5 == 0 ? 92 :
				 i%5 == 1 ? 15 :
				 i%5 == 2 ? 106 :
				 i%5 == 3 ? 64 : 39));
			
			if (guardCounter <= ++i) break;
			
			guardFlag = 0;
		}
		else {
			guardFlag = 1;
			
			if (guardCounter <= i) break;
		}
	}
	
	strings[0] = (new String(array)).intern();
	array = "".toCharArray();
	length = array.length;
	guardCounter = length;
	guardFlag = (length > 1) ? 1 : 0;
	i = 0;
	for (;;) {
		if (guardFlag != 0) {
			array[i] = (char) (array[i] ^ 
				(i%5 == 0 ? 92 :
				 i%5 == 1 ? 15 :
				 i%5 == 2 ? 106 :
				 i%5 == 3 ? 64 : 39));
			
			if (guardCounter <= ++i) break;
			
			guardFlag = 0;
		}
		else {
			guardFlag = 1;
			
			if (guardCounter <= i) break;
		}
	}
	
	strings[1] = (new String(array)).intern();
	array = null;
}

}
