package com.torvalor.app.movies;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;

import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.RowIterator;

/**
 * Joins a combo box of objects with the list of shelf entries: the entry
 * chosen in the list is saved for the object chosen in the combo box.
 */
class ComboController {

	/**
	 * Create a new ComboController object.
	 * @param parent The component owning the combo box and list.
	 * @param context The main application object.
	 * @param films The rows shown in the combo box (key, text).
	 * @param comboBox The combo box of objects.
	 * @param list The list of shelf entries.
	 * @param refreshButton The button that edits the shelf entries.
	 * @param saveButton The button that saves the selection.
	 */
	ComboController( Component parent, Filmshelf context, NodeList films,
		JComboBox comboBox, JList list, JButton refreshButton, JButton saveButton ) {
		this.parent = parent;
		this.context = context;
		this.films = films;
		this.comboBox = comboBox;
		this.list = list;

		refreshButton.addActionListener( new EditShelvesAction( this ) );
		saveButton.addActionListener( new SaveSelectionAction( this ) );

		reloadItems( this );
		updateList( this );
	}

	/** Refills the combo box and its keys from the object rows. */
	static void reloadItems( ComboController c ) {
		c.keys.clear();
		c.comboBox.removeAllItems();

		for ( RowIterator it = c.films.iterator(); it.hasNext(); ) {
			Row r = ( Row ) it.next();

			c.keys.add( r.cells[0].getValue() );
			c.comboBox.addItem( r.cells[1].getValue().toString() );
		}
	}

	/** Refills the list from the shelf entries. */
	static void updateList( ComboController c ) {
		DefaultListModel m = new DefaultListModel();

		for ( RowIterator it = c.context.rows.iterator(); it.hasNext(); )
			m.addElement( ( ( Row ) it.next() ).cells[1].getValue().toString() );

		c.list.setModel( m );
	}

	/** Called once a selection is saved: clears the list's selection. */
	static void afterSave( ComboController c ) { c.list.clearSelection(); }

	static Filmshelf getContext( ComboController c ) { return c.context; }
	static JComboBox getComboBox( ComboController c ) { return c.comboBox; }
	static JList getList( ComboController c ) { return c.list; }
	static ArrayList getKeys( ComboController c ) { return c.keys; }
	static Component getDialogParent( ComboController c ) { return c.parent; }
	static void setChanged( ComboController c, boolean b ) { c.changed = b; }
	static boolean isChanged( ComboController c ) { return c.changed; }

	private Component parent;
	private Filmshelf context;
	private NodeList films;
	private JComboBox comboBox;
	private JList list;
	private ArrayList keys = new ArrayList();
	private boolean changed = false;
}
