package com.torvalor.app.movies;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.torvalor.Confirmation;
import com.torvalor.NodeList;
import com.torvalor.Row;

/**
 * Modal dialog for keeping one lookup list (genres, people and the like):
 * add, delete and reload its entries.
 *
 * @see JDialog
 */
public class LookupListDialog
	extends JDialog {

	/**
	 * Create a new LookupListDialog object.
	 * @param parent The dialog owning this one.
	 * @param shelf The main application object keeping the lists.
	 * @param title The title of the dialog.
	 * @param text The text shown above the list.
	 * @param confirmation The list edited; confirmed once it changed.
	 * @param removals Where entries removed from the view are collected, or null.
	 */
	public LookupListDialog( JDialog parent, Filmshelf shelf, String title,
		String text, Confirmation confirmation, ArrayList removals ) {
		super( parent, title, true );

		this.shelf = shelf;
		this.confirmation = confirmation;
		this.removals = removals;

		model = new Items( confirmation.data, confirmation.column );
		list = new JList( model );
		list.setVisibleRowCount( 10 );
		list.addListSelectionListener( new ListSelectionListener() {
			public void valueChanged( ListSelectionEvent e ) { refreshButtons(); }
		} );

		addButton = new JButton( Labels.addLabel );
		addButton.addActionListener( new AddItemAction( this ) );
		deleteButton = new JButton( shelf.texts.removeLabel );
		deleteButton.addActionListener( new DeleteRowsAction( this ) );
		collectButton = new JButton( shelf.texts.editLabel );
		collectButton.addActionListener( new CollectSelectedAction( this ) );
		collectButton.setVisible( removals != null );
		JButton reloadButton = new JButton( Labels.cancel );
		reloadButton.addActionListener( new ReloadAction( this ) );
		JButton closeButton = new JButton( Labels.ok );
		closeButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) { dispose(); }
		} );

		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		buttons.add( addButton );
		buttons.add( deleteButton );
		buttons.add( collectButton );
		buttons.add( reloadButton );
		buttons.add( closeButton );

		getContentPane().add( new JLabel( text ), BorderLayout.NORTH );
		getContentPane().add( new JScrollPane( list ), BorderLayout.CENTER );
		getContentPane().add( buttons, BorderLayout.SOUTH );

		refreshButtons();

		pack();
		setLocationRelativeTo( parent );
		setVisible( true );
	}

	/** Enables the buttons that need a selected entry. */
	private void refreshButtons() {
		deleteButton.setEnabled( !list.isSelectionEmpty() );
		collectButton.setEnabled( !list.isSelectionEmpty() );
	}

	/** List model over the rows of a lookup list. */
	static class Items
		extends AbstractListModel {

		Items( NodeList rows, int column ) {
			this.rows = rows;
			this.column = column;
		}

		public int getSize() { return rows.size(); }

		public Object getElementAt( int i ) {
			return rowAt( i ).cells[column].getValue().toString();
		}

		/** Returns the row at the given position. */
		Row rowAt( int i ) { return ( Row ) rows.get( i ); }

		/** Returns the row at the given position. */
		Object get( int i ) { return rows.get( i ); }

		/** Shows the rows of another list. */
		void setItems( NodeList rows ) { this.rows = rows; }

		/** Removes the row at the given position from the view. */
		void removeRow( int i ) {
			if ( i >= 0 && rows.get( i ) != null )
				rows.removeAt( i );
		}

		/** Tells the list that the rows changed. */
		void refresh() { fireContentsChanged( this, 0, Math.max( 0, rows.size() - 1 ) ); }

		/** Tells the list that the rows changed. */
		void fireChanged() { refresh(); }

		private NodeList rows;
		private int column;
	}

	/** Reloads the list from the store. */
	static void reload( LookupListDialog p ) {
		p.shelf.reload( p.confirmation.data );
		p.model.setItems( p.shelf.getItems( p.confirmation.data ) );
		p.list.clearSelection();
		p.model.refresh();
	}

	static ArrayList getRemovals( LookupListDialog p ) { return p.removals; }
	static JList getList( LookupListDialog p ) { return p.list; }
	static JList getTable( LookupListDialog p ) { return p.list; }
	static Items getModel( LookupListDialog p ) { return p.model; }
	static void refreshButtons( LookupListDialog p ) { p.refreshButtons(); }
	static void updateView( LookupListDialog p ) { p.refreshButtons(); markModified( p ); }
	static Component getDialogParent( LookupListDialog p ) { return p; }
	static Component getParentComponent( LookupListDialog p ) { return p; }
	static Filmshelf getLibrary( LookupListDialog p ) { return p.shelf; }
	static Filmshelf getShelf( LookupListDialog p ) { return p.shelf; }
	static NodeList getKey( LookupListDialog p ) { return p.confirmation.data; }
	static NodeList getItemKey( LookupListDialog p ) { return p.confirmation.data; }

	/** Records that the list changed, so its users reload it. */
	static void markModified( LookupListDialog p ) { p.confirmation.setConfirmed( true ); }

	/** The main application object keeping the lists. */
	private Filmshelf shelf = null;

	/** The list edited. */
	private Confirmation confirmation = null;

	/** Entries removed from the view, or null. */
	private ArrayList removals = null;

	/** The list component and its model. */
	private JList list = null;
	private Items model = null;

	/** The buttons that need a selected entry, and 'Add'. */
	private JButton addButton = null;
	private JButton deleteButton = null;
	private JButton collectButton = null;
}
