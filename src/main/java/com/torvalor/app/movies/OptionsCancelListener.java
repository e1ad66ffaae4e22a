package com.torvalor.app.movies;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the options dialog and leaves the settings as they were.
 */
class OptionsCancelListener implements ActionListener {
    final OptionsDialog owner;

    OptionsCancelListener(OptionsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsDialog.closeDialog(this.owner);
    }
}
