package com.torvalor;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

class DropPanel extends JPanel implements DropTargetListener
{

  private static String typeNames [] =
  {
   Image.class.getName(),
   URL.class.getName()
  };
  DropTarget dropTarget;

  final ImageChooser owner;

  public DropPanel(ImageChooser owner)
  {
   this.owner = owner;
   dropTarget = new DropTarget(this, this); 
  }

  private static String unscramble(String s)
  {
    char[] ac = s.toCharArray();
    int i = 0;
    do
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 31;
          break;
        case 1:
          key = 66;
          break;
        case 2:
          key = 109;
          break;
        case 3:
          key = 112;
          break;
        default:
          key = 71;
          break;
      }
      ac[i] = (char)(ac[i] ^ key);
      i++;
    }
    while (i < ac.length);
    return new String(ac).intern();
  }

  public void dragEnter(DropTargetDragEvent event)
  {
    event.acceptDrag(DnDConstants.ACTION_COPY);
  }

  public void dragOver(DropTargetDragEvent event)
  {
  }

  public void dropActionChanged(DropTargetDragEvent event)
  {
  }

public void dragExit(DropTargetEvent event)
{
}

  public void drop(DropTargetDropEvent event)
  {
    boolean skip = ResourceStrings.skipFlag;
    try
    {
      Transferable transferable = event.getTransferable();
      DataFlavor flavors[] = transferable.getTransferDataFlavors();

      DataFlavor preferredFlavor = null;

      // the last flavor whose class name equals the first type name wins
      for (int i = 0; i < flavors.length; i++)
      {
        if (flavors[i].getRepresentationClass().getName().equals(typeNames[0]))
          preferredFlavor = flavors[i];
      }

      // otherwise the first file list, or a class name ending in the second type name
      if (preferredFlavor == null)
      {
        for (int i = 0; i < flavors.length; i++)
        {
          if (flavors[i].equals(DataFlavor.javaFileListFlavor)
              || flavors[i].getRepresentationClass().getName().endsWith(typeNames[1]))
          {
            preferredFlavor = flavors[i];
            if (!skip)
              break;
          }
        }
      }

      if (preferredFlavor == null)
      {
        event.rejectDrop();
        return;
      }

      event.acceptDrop(DnDConstants.ACTION_COPY);
      if (preferredFlavor.getRepresentationClass().getName().equals(typeNames[0]))
      {
        Image image = (Image)transferable.getTransferData(preferredFlavor);
        ImageChooser.setImage(owner, image);
        ImageChooser.setImageFile(owner, null);
        ImageChooser.getPreviewLabel(owner).setIcon((new ScaledIcon(ImageChooser.getImage(owner), 360, 480, true)).getScaledIcon());
        if (!skip)
        {
          event.dropComplete(true);
          return;
        }
      }

      if (preferredFlavor.equals(DataFlavor.javaFileListFlavor))
      {
        Iterator iterator = ((List)transferable.getTransferData(preferredFlavor)).iterator();
        if (iterator.hasNext())
        {
          File imageFile = (File)iterator.next();
          ImageChooser.setImageFile(owner, imageFile);
          ImageChooser.setImage(owner, FileUtil.readImage(imageFile));
          ImageChooser.getPreviewLabel(owner).setIcon((new ScaledIcon(ImageChooser.getImage(owner), 360, 480, true)).getScaledIcon());
        }
      } else {
        URL imageUrl = (URL)transferable.getTransferData(preferredFlavor);
        ImageChooser.setImage(owner, FileUtil.readImageUrl(imageUrl));
        ImageChooser.setImageFile(owner, null);
        ImageChooser.getPreviewLabel(owner).setIcon((new ScaledIcon(ImageChooser.getImage(owner), 360, 480, true)).getScaledIcon());
      }
      event.dropComplete(true);
    }
    catch (IOException ex)
    {
      event.dropComplete(false);
    }
    catch (UnsupportedFlavorException ex) {
      event.dropComplete(false);
    }
  }
}
