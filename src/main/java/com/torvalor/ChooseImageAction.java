package com.torvalor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

class ChooseImageAction extends AbstractAction {

	final ImageChooser owner;

	ChooseImageAction(ImageChooser chooser) {
		owner = chooser;
	}

	public void actionPerformed(ActionEvent event) {
		int result =
			ImageChooser.getFileChooser(owner).showOpenDialog(ImageChooser.getParentFrame(owner));
		if (result == JFileChooser.APPROVE_OPTION) {
			ImageChooser.setSelectedFile(owner, ImageChooser.getFileChooser(owner).getSelectedFile());
			ImageChooser.setImage(owner, null);
			ImageChooser.getPreviewLabel(owner).setIcon(
				new ScaledIcon(ImageChooser.getSelectedFile(owner).getPath(), 360, 480, true).getScaledIcon());
		}
	}
}
