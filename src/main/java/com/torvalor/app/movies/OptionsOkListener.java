/*
 * Copies the four choices of the options dialog into the shelf, has the shelf save them, then
 * closes the dialog; the chosen locale index also picks the locale.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.torvalor.LocaleManager;

/**
 * Takes the locale, type, format and field option chosen in the options dialog, saves them
 * and closes the dialog.
 */
class OptionsOkListener implements ActionListener {
    final OptionsDialog owner;

    OptionsOkListener(OptionsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        Filmshelf shelf = OptionsDialog.getShelf(this.owner);
        // The index has to be stored first, because the next line looks the locale up from it.
        shelf.localeIndex = OptionsDialog.getFirstCombo(this.owner).getSelectedIndex();
        shelf.locale = LocaleManager.localeAt(shelf.localeIndex);
        shelf.type = (String) OptionsDialog.getSecondCombo(this.owner).getSelectedItem();
        shelf.format = (String) OptionsDialog.getThirdCombo(this.owner).getSelectedItem();
        shelf.fieldOption = OptionsDialog.getFourthCombo(this.owner).getSelectedIndex();
        shelf.saveOptions();
        OptionsDialog.closeDialog(this.owner);
    }
}
