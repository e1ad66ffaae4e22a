package com.torvalor;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PasteImageAction extends AbstractAction {

	final ImageChooser owner;

	private static String representationClassName;
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 37;
					break;
				case 1:
					key = 112;
					break;
				case 2:
					key = 35;
					break;
				case 3:
					key = 119;
					break;
				default:
					key = 117;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		representationClassName = Image.class.getName();
	}

	PasteImageAction(ImageChooser chooser) {
		owner = chooser;
	}

	public void actionPerformed(ActionEvent event) {
		boolean skip = ResourceStrings.skipFlag;
		try {
			Transferable contents =
				Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
			DataFlavor[] flavors = contents.getTransferDataFlavors();
			DataFlavor flavor = null;
			int i = 0;
			for ( ; ; ) {
				if(i >= flavors.length)
						break;
					else if(flavors[i].getRepresentationClass().getName().equals(representationClassName)) {
						flavor = flavors[i];
						break;
					} else
						flavor = null;
				i++;
			}
			for ( ; ; ) {
				if(!skip)
							break;
			}
			if (flavor != null) {
				ImageChooser.setImage(owner, (Image) contents.getTransferData(flavor));
				ImageChooser.setSelectedFile(owner, null);
				ImageChooser.getPreviewLabel(owner).setIcon(new ScaledIcon(
ImageChooser.getTempPath(owner), 360, 480, true).getScaledIcon());
			}
		} catch (Exception e) {
		}
	}
}
