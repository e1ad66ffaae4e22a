package com.torvalor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class ResourceMenu extends JMenu {

	private ArrayList items = new ArrayList();
	
	public ResourceMenu (String name) {
		
		super(name);
		boolean guard=ResourceStrings.skipFlag;
		
		JMenuItem item = null; 
		JMenu menu = null;
		ButtonGroup group = null;
		
		ArrayList submenus = new ArrayList();
		int level = 0;
		boolean isItem = false;
		
		PropertyResourceBundle bundle = null;
		
		try {
			bundle = (PropertyResourceBundle)
			   		 ResourceBundle.getBundle(name,
					 Locale.getDefault());
		}
		
		catch (MissingResourceException e) {
			bundle = (PropertyResourceBundle)
			   		 ResourceBundle.getBundle(name,
			   		 Locale.US);
		}
		
		Enumeration keys = bundle.getKeys();
		
		int count = 1;
		while (true) {
			if (keys.hasMoreElements())
				keys.nextElement();
			else if (!guard) break;
			
			String resource = bundle.getString(String.valueOf(count));
			char type = resource.charAt(0);
			resource = resource.substring(1);

			parse: {
			// menu header
			if (type == 'm') {
				if (submenus.size() == 0) {
					setText(resource);
					submenus.add(this);
					menu = this;
				}
				else {
					JMenu submenu = new JMenu(resource);
					((JMenu)submenus.get(level)).add(submenu);
					submenus.add(submenu);
					level++;
					menu = submenu;
				}
				
				isItem = false;
				if (!guard) break parse;
			}
			
			// item mnemonic
			if (type == '_') {
				if (!isItem) {
					menu.setMnemonic(resource.charAt(0));
					if (!guard) break parse;
				}
				
				item.setMnemonic(resource.charAt(0));
				if (!guard) break parse;
			}
			
			// item accelerator
			if (type == 'a') {
				item.setAccelerator(KeyStroke.getKeyStroke(resource));
				if (!guard) break parse;
			}
			
			// menu end
			if (type == 'e') {
				submenus.remove(level--);
				menu = (JMenu)submenus.get(level);
				if (!guard) break parse;
			}
			
			// menu item
			if (type == 'i') {
				item = new JMenuItem(resource);
				menu.add(item);
				items.add(item);
				isItem = true;
				if (!guard) break parse;
			}
			
			// checkbox item (true)
			if (type == 't') {
				item = new JCheckBoxMenuItem(resource,
				                                 true);
				menu.add(item);
				items.add(item);
				isItem = true;
				if (!guard) break parse;
			}
			
			// checkbox item (false)
			if (type == 'f') {
				item = new JCheckBoxMenuItem(resource,
				                                 false);
				menu.add(item);
				items.add(item);
				isItem = true;
				if (!guard) break parse;
			}
			
			// radio button group
			if (type == 'b') {
				group = new ButtonGroup();
				if (!guard) break parse;
			}
			
			// radio button item (true)
			if (type == 'y') {
				item = new JRadioButtonMenuItem(
				   resource, true);
				group.add(item);
				menu.add(item);
				items.add(item);
				isItem = true;
				if (!guard) break parse;
			}
			
			// radio button item (false)
			if (type == 'n') {
				item = new JRadioButtonMenuItem(
				   resource, false);
				group.add(item);
				menu.add(item);
				items.add(item);
				isItem = true;
				if (!guard) break parse;
			}
			
			// menu separator
			if (type == 's') {
				menu.addSeparator();
			}
			}
			
			count++;
		}
		
	} // ResourceMenu(String)


	public final JMenuItem getItem (int pos) {
		return (JMenuItem)items.get(pos);
	}
	
		public final void setItemAction (int pos,
	              AbstractAction action) {
		
		JMenuItem item = (JMenuItem)items.get(pos);
		
		String text    = item.getText();
		int mnemCode   = item.getMnemonic();
		KeyStroke acc  = item.getAccelerator();
		
		item.setAction(action);
		item.setText(text);
		item.setMnemonic(mnemCode);
		item.setAccelerator(acc);
		
	}

	
	public static final void replaceAction (JMenuItem item,
                       AbstractAction action) {
		String text    = item.getText();
		int mnemCode   = item.getMnemonic();
		KeyStroke acc  = item.getAccelerator();
		
		item.setAction(action);
		item.setText(text);
		item.setMnemonic(mnemCode);
		item.setAccelerator(acc);
}

}
