package com.torvalor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearImageAction extends AbstractAction {

	final ImageChooser owner;

	ClearImageAction(ImageChooser chooser) {
		owner = chooser;
	}

	public void actionPerformed(ActionEvent event) {
		ImageChooser.setSelectedFile(owner, null);
		ImageChooser.setImage(owner, null);
		ImageChooser.getPreviewLabel(owner).setIcon(
			null);
	}
}
