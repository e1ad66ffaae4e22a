package com.torvalor.app.movies;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.torvalor.FileUtil;
import com.torvalor.ImageChooser;
import com.torvalor.ScaledIcon;

class CoverAction extends AbstractAction
{
	final MainFrame owner;
	private static String[] texts;

	static
	{
		texts = new String[] { decode(""), decode(""), decode(""), decode("") };
	}
	
	CoverAction(final MainFrame owner)
	{
		this.owner = owner;
	}

	// Decodes a string constant by XOR with a repeating five-value key
	private static String decode(final String s)
	{
		final char[] chars = s.toCharArray();

		for (int i = 0; i < chars.length; i++)
		{
			int key;

			switch (i % 5)
			{
				case 0:
					key = 33;
					break;
				case 1:
					key = 48;
					break;
				case 2:
					key = 108;
					break;
				case 3:
					key = 43;
					break;
				default:
					key = 107;
					break;
			}

			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars).intern();
	}
	
	public void actionPerformed(final ActionEvent evt)
	{
		final int flag = Messages.mode;
		String initialImage = null;

		// If there is a cover, preset the name to be same as the one in the image directory
		if (MainFrame.getCoverName(owner) != null)
		{
			if ((!MainFrame.getCoverName(owner).equals(texts[1])))
				initialImage = MainFrame.getSettings(owner).imageDir + MainFrame.getSettings(owner).separator + MainFrame.getCoverName(owner);
		}

		ImageChooser ch = new ImageChooser(MainFrame.getOwnerWindow(owner), Labels.imageChooserTitle, MainFrame.getSettings(owner).chooserDir + MainFrame.getSettings(owner).separator + texts[3], initialImage);
		
		try
		{
			if (ch.isImageChosen())
			{
				File 			file = ch.getSelectedFile(); 
				Image 			theImage = ch.getImage();
				ScaledIcon	 	cover = null;
				
				if (file != null)
				{
					// If not already present in the image directory
					if (!file.getParent().equals(MainFrame.getSettings(owner).imageDir))
					{
						MainFrame.setCoverName(owner, texts[0] + MainFrame.getSettings(owner).counter.next() + file.getName());
	
						// copy selected image to the image directory
						File dest = new File(MainFrame.getSettings(owner).imageDir + MainFrame.getSettings(owner).separator + MainFrame.getCoverName(owner));
						FileUtil.copyFile(file, dest);
						
						file = dest;
						if (flag != 0)
							MainFrame.setCoverName(owner, file.getName());
					}
					else	// already in the image directory
					{
						MainFrame.setCoverName(owner, file.getName());
					}
	
					cover = new ScaledIcon(MainFrame.getSettings(owner).imageDir + MainFrame.getSettings(owner).separator + MainFrame.getCoverName(owner), 110, 146, true);
					MainFrame.setCoverIcon(owner, cover.getScaledIcon());
				}

				if (file == null || flag != 0)	// no file selected - came from clipboard
				{
					MainFrame.setCoverName(owner, texts[0] + MainFrame.getSettings(owner).counter.next() + texts[2]);
	
					FileUtil.saveImage(theImage, MainFrame.getSettings(owner).imageDir + MainFrame.getSettings(owner).separator + MainFrame.getCoverName(owner));
	
					cover = new ScaledIcon(theImage, 110, 146, true);
					MainFrame.setCoverIcon(owner, cover.getScaledIcon());
				}
	
				MainFrame.getCoverLabel(owner).setIcon(MainFrame.getCoverIcon(owner));
				MainFrame.getCoverLabel(owner).validate();
	
				if (MainFrame.getCoverState(owner) == -1)	// not there before
				{
					MainFrame.setCoverState(owner, 2);
				}
				else if ((MainFrame.getCoverState(owner) == 0) || (MainFrame.getCoverState(owner) == 3))
				{
					MainFrame.setCoverState(owner, 1);
				}
				
				owner.updateState(false);
				if (flag == 0)
					return;
			}
	
			if (ch.isCleared())
			{
				MainFrame.setCoverName(owner, texts[1]);
				ScaledIcon cover = new ScaledIcon(MainFrame.getSettings(owner).defaultImageDir + MainFrame.getSettings(owner).separator + MainFrame.getCoverName(owner), 110, 146, true);
	
				MainFrame.setCoverIcon(owner, cover.getScaledIcon());
				MainFrame.getCoverLabel(owner).setIcon(MainFrame.getCoverIcon(owner));
				MainFrame.getCoverLabel(owner).validate();
	
				if (MainFrame.getCoverState(owner) == 2)
				{
					MainFrame.setCoverState(owner, -1);
					if (flag != 0)
						MainFrame.setCoverState(owner, 3);
				}
				else
				{
					MainFrame.setCoverState(owner, 3);
				}
	
				owner.updateState(false);
			}
		}
		catch (final Exception e)
		{
			JOptionPane.showMessageDialog(MainFrame.getOwnerWindow(owner), Messages.getMessage(50) + e.toString(), Messages.getMessage(27), JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			ch.dispose();
		}
	}
}
