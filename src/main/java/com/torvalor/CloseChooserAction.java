/*
 * Answers an ImageChooser action: the refresh control recomputes its pending path and file flags,
 * any other source clears both, and the preview is updated after either.
 */
package com.torvalor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseChooserAction extends AbstractAction {

	final ImageChooser owner;

	CloseChooserAction(ImageChooser chooser) {
		owner = chooser;
	}

	public void actionPerformed(ActionEvent event) {
		if(event.getSource() == ImageChooser.getRefreshControl(owner)) {
			// Path pending: an image path is stored but no file is selected.
			ImageChooser.setPathPending(owner, ImageChooser.getImagePath(owner) != null && ImageChooser.getSelectedFile(owner) == null);
			// File pending: a temp path exists, or a file is selected whose path differs from the
			// stored image path, or no image path is stored.
			ImageChooser.setFilePending(owner, ImageChooser.getTempPath(owner) != null || (ImageChooser.getSelectedFile(owner) != null && (ImageChooser.getImagePath(owner) == null || !ImageChooser.getImagePath(owner).equals(ImageChooser.getSelectedFile(owner).getPath()))));
			if(ResourceStrings.skipFlag) {
				ImageChooser.setFilePending(owner, false);
				ImageChooser.setPathPending(owner, false);
			}
		} else {
			ImageChooser.setFilePending(owner, false);
			ImageChooser.setPathPending(owner, false);
		}
		ImageChooser.updatePreview(owner);
	}
}
