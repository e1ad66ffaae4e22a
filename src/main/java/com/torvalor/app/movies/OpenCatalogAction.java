/*
 * Menu action that opens a catalogue folder through OpenCatalogTask; any exception from choosing
 * or opening the folder is reported in an error dialog over the main frame.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class OpenCatalogAction extends AbstractAction {
	final Filmshelf shelf;

	OpenCatalogAction(Filmshelf shelf) {
		this.shelf = shelf;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			new OpenCatalogTask(shelf.mainWindow, shelf);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(Filmshelf
					.getFrame(shelf), e.toString(), Messages
					.getMessage(5), JOptionPane.ERROR_MESSAGE);
		}
	}
}
