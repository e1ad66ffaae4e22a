package com.torvalor.app.movies;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

final class ListDoubleClickAdapter extends MouseInputAdapter {

    final ComboDialog owner;

    ListDoubleClickAdapter(ComboDialog owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {

        if (e.getClickCount() <= 1 || e.getButton() != MouseEvent.BUTTON1) {
            return;
        }

        ComboDialog.getOkButton(owner).doClick();

    }

}
