/*
 * Builds a popup menu with nested menus, items, check boxes, radio groups and separators from a
 * properties resource bundle, read in key order 1, 2, 3 and onward. Each entry's first character
 * chooses the action and the rest is its text. Items are also kept in a list, so callers can reach
 * them by position and swap in actions. A listener built from the menu is added to it and is
 * returned by getPopupListener.
 */
package com.torvalor;

import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/**
 * A popup menu built from a resource bundle whose entries are
 * numbered from 1 and start with a one character symbol.
 */
public class ResourcePopupMenu extends JPopupMenu
{
    //-----------------------------------------------------------
    private MouseAdapter popupListener;

    /**
     * Every item, check box and radio item in creation order; menus and separators are left out,
     * so itemAt(0) is the first of those.
     */
    private ArrayList items = new ArrayList();

    public ResourcePopupMenu (final String name)
    {
        super (name);
        // decode descriptor string into a ProperyResourceBundle
        PropertyResourceBundle bundle = null;
        try
        {
            bundle = (PropertyResourceBundle)ResourceBundle.getBundle (name, Locale.getDefault());
        }
        catch (MissingResourceException e)
        {
            // Falls back to the US locale when no bundle is found for the default locale; either
            // bundle must be a properties bundle for the cast to succeed.
            bundle = (PropertyResourceBundle)ResourceBundle.getBundle (name, Locale.US);
        }
        // partially synthesize menu structure with symblos
        // and then load language neutral menu item text
        final Enumeration keys = bundle.getKeys();
        // Holds the popup first and then each menu still open, innermost last; 'm' adds its new
        // menu to the entry at the current level.
        final ArrayList saves = new ArrayList();
        JComponent current = this;
        int level = 0;
        int i = 1; // menus start at 1
        JMenuItem item = null;
        JRadioButtonMenuItem radio = null;
        ButtonGroup group = null;
        boolean afterItem = false;
        saves.add (current);
        // The loop runs once per key in the bundle and reads keys "1" up to the key count, so
        // entries must be numbered without gaps; a missing number makes getString throw
        // MissingResourceException.
        while (true)
        {
            if (keys.hasMoreElements())
            keys.nextElement();
            else
            break;
            final String entry = bundle.getString (String.valueOf (i));
            // An empty entry has no first character and throws here.
            final char symbol = entry.charAt (0);
            final String text = entry.substring (1);
            // Example: "mFile", "_F", "iOpen", "actrl O", "e" makes a File menu with mnemonic F
            // that holds an Open item with that accelerator, then returns to the popup.
            if (symbol == 'm')
            {
                final JMenu menu = new JMenu (text);
                ((JComponent)saves.get (level)).add (menu);
                saves.add (menu);
                current = menu;
                level ++;
                afterItem = false;
            }
            // afterItem picks the target: each item sets it and 'm' clears it, so a '_' right
            // after an 'm' applies to that menu.
            if (symbol == '_') // mnemonic for the last menu or item
            {
                if (! afterItem) // last was a menu title
                ((JMenu)current).setMnemonic (text.charAt (0));
                else // last thing added was an item
                item.setMnemonic (text.charAt (0));
            }
            // Applies to the last item added, so an item must come before any 'a' entry.
            if (symbol == 'a') // accelerator key
            {
                item.setAccelerator (KeyStroke.getKeyStroke (text));
            }
            // Drops the ended menu and makes the saved component one level up current.
            if (symbol == 'e') // end menu
            {
                saves.remove (level --);
                current = (JComponent)saves.get (level);
            }
            if (symbol == 'i') // menu item active
            {
                final JMenuItem more = new JMenuItem (text);
                current.add (more);
                items.add (more);
                item = more;
                afterItem = true;
            }
            if (symbol == 't') // check box item initially checked
            {
                final JCheckBoxMenuItem check = new JCheckBoxMenuItem (text, true);
                current.add (check);
                items.add (check);
                item = check;
                afterItem = true;
            }
            if (symbol == 'f') // check box item initially unchecked
            {
                final JCheckBoxMenuItem check = new JCheckBoxMenuItem (text, false);
                current.add (check);
                items.add (check);
                item = check;
                afterItem = true;
            }
            if (symbol == 'b') // begin radio button group
            {
                group = new ButtonGroup();
            }
            // Radio entries join the group made by the latest 'b' entry, so a 'b' must come first.
            if (symbol == 'y') // radio item initially selected
            {
                radio = new JRadioButtonMenuItem (text, true);
                group.add (radio);
                current.add (radio);
                items.add (radio);
                item = radio;
                afterItem = true;
            }
            if (symbol == 'n') // radio item initially not selected
            {
                radio = new JRadioButtonMenuItem (text, false);
                group.add (radio);
                current.add (radio);
                items.add (radio);
                item = radio;
                afterItem = true;
            }
            if (symbol == 's') // add separator to menu for either case
            {
                // At level 0 the current component is the popup itself; at any other level it is a
                // menu.
                if (level == 0)
                ((JPopupMenu)current).addSeparator();
                else
                ((JMenu)current).addSeparator();
            }
            i ++;
        }
        // setup mouse listener for pop up menu
        this.addMouseListener (popupListener = new ResourcePopupListener (this));
    }

    //-----------------------------------------------------------
    public final JMenuItem itemAt (int i) { return (JMenuItem)items.get (i);}
    //-----------------------------------------------------------
    public MouseAdapter getPopupListener() { return popupListener;}
    //-----------------------------------------------------------
    // this instructs the menu item to perform an action instead of itself
    //-----------------------------------------------------------
    public final void setItemAction (int i, AbstractAction action)
    {
        // setAction resets text, mnemonic and accelerator from the action, so they are saved first
        // and restored afterwards, keeping the values from the bundle.
        JMenuItem item = (JMenuItem)items.get (i);
        // save item data
        String text = item.getText();
        int mnemonic = item.getMnemonic();
        KeyStroke accelerator = item.getAccelerator();
        // install action in place of the item
        item.setAction (action);
        // restore the saved item data
        item.setText (text);
        item.setMnemonic (mnemonic);
        item.setAccelerator (accelerator);
    }
}
//***********************************************************
