/*
 * Shows an item list dialog over the loader's item source and adds the items it returns to the
 * shelf only when the dialog is confirmed; any exception is shown in an error message box.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class SortOrderAction extends AbstractAction
{
    SortOrderAction(Filmshelf filmshelf)
    {
        shelf = filmshelf;
    }

    public void actionPerformed(ActionEvent event)
    {
        try
        {
            ItemListDialog dialog = new ItemListDialog(shelf.mainWindow, shelf, 
                Filmshelf.getLoader(shelf).itemSource);

            try {
                if (dialog.isConfirmed())
                    shelf.addItems(dialog.getItems());
            }
            finally {
                // Disposed in finally so the dialog is freed even when addItems throws.
                dialog.dispose();
            }
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(Filmshelf.getFrame(shelf), e.toString(), Messages.getMessage(5), JOptionPane.ERROR_MESSAGE);
        }
    }

    final Filmshelf shelf;
}
