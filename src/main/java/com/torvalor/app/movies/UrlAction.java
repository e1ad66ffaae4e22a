package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.torvalor.Browser;

class UrlAction extends AbstractAction {
    final Filmshelf owner;
    private static String[] strings;

    UrlAction(Filmshelf filmshelf) {
        this.owner = filmshelf;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        try {
            Browser.open(strings[1] + this.owner.linkPath + this.owner.pathPart + strings[0]);
        }
        catch (Exception exception) {
            JOptionPane.showMessageDialog(Filmshelf.getFrame(this.owner), exception.toString(), Messages.getMessage(5), JOptionPane.ERROR_MESSAGE);
        }
    }

    static {
        // decodes the string table
        String[] decoded = new String[2];
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            chars[index] = (char) (chars[index] ^ (index % 5 != 0 ? (index % 5 != 1 ? (index % 5 != 2 ? (index % 5 != 3 ? 18 : 63) : 102) : 97) : 24));
            ++index;
        }
        decoded[0] = new String(chars).intern();
        chars = "".toCharArray();
        index = 0;
        while (index < chars.length) {
            chars[index] = (char) (chars[index] ^ (index % 5 != 0 ? (index % 5 != 1 ? (index % 5 != 2 ? (index % 5 != 3 ? 18 : 63) : 102) : 97) : 24));
            ++index;
        }
        decoded[1] = new String(chars).intern();
        strings = decoded;
    }
}
