package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NewItemAction
        extends AbstractAction {

    final Filmshelf shelf;

    NewItemAction(Filmshelf shelf) {
        this.shelf = shelf;
    }

    public void actionPerformed(ActionEvent e) {
        new NewItemDialog(shelf.frame, shelf.data);
    }
}
