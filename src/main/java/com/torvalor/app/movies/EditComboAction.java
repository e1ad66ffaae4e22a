package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import com.torvalor.Confirmation;
import com.torvalor.NodeList;
import com.torvalor.TableHelper;

public class EditComboAction extends AbstractAction {

	JComboBox combo;
	NodeList data;
	boolean refresh;
	String title;
	String text;
	Confirmation confirmation;
	JDialog dialog;;
	Filmshelf owner;
	
	public EditComboAction(JComboBox combo, NodeList data, boolean refresh, String title, String text, JDialog dialog, Filmshelf owner){
		
		this.combo = combo;
		this.data = data;
		this.refresh = refresh;
		this.title = title;
		this.text = text;
		this.dialog = dialog;
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e){
		
		confirmation = new Confirmation(data, 1);
		Object selectedItem = combo.getSelectedItem();
		new LookupListDialog(dialog, owner, title, text, confirmation, null);
		if (confirmation.isConfirmed()){
			TableHelper.fillComboBox(combo, data, refresh);
			combo.setSelectedItem(selectedItem);
		}
	}
}
