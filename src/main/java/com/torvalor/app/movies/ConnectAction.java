package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class ConnectAction extends AbstractAction {
	final Filmshelf frame;

	ConnectAction(Filmshelf frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			new ConnectionTask(frame.window, frame);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(Filmshelf
					.getParentWindow(frame), e.toString(), Messages
					.getMessage(5), JOptionPane.ERROR_MESSAGE);
		}
	}
}
