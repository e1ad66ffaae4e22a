/*
 * Routes the film window's close request through canClose, and on activation moves focus once to
 * the title field on the first tab.
 */
package com.torvalor.app.movies;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FilmWindowListener extends WindowAdapter {
	final MainFrame owner;

	FilmWindowListener(MainFrame owner) {
		this.owner = owner;
	}

	public void windowClosing(WindowEvent event) {
		if (MainFrame.canClose(owner)) {
			MainFrame.close(owner);
		}
	}

	public void windowActivated(WindowEvent event) {
		if (MainFrame.needsInitialFocus(owner)) {
			MainFrame.getTabbedPane(owner).setSelectedIndex(0);
			MainFrame.getTitleField(owner).requestFocusInWindow();
			// Clearing the flag keeps later activations from resetting the tab and focus.
			MainFrame.setInitialFocusPending(owner, false);
		}
	}
}
