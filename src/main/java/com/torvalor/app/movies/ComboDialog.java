package com.torvalor.app.movies;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.torvalor.RecordTableModel;
import com.torvalor.Row;

/**
 * Modal dialog listing the shelf entries, with a filter field and buttons
 * to add, open and delete entries.
 *
 * @see JDialog
 */
public class ComboDialog
	extends JDialog {

	/**
	 * Create a new ComboDialog object.
	 * @param parent The frame owning this dialog.
	 * @param shelf The main application object holding the entries.
	 */
	public ComboDialog( Frame parent, Filmshelf shelf ) {
		super( parent, Labels.editTitle, true );

		this.shelf = shelf;

		model = new RecordTableModel( shelf.rows, new int[] { 2, 1 },
			new String[] { Labels.title, Labels.description }, false );
		table = new JTable( model );
		table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		table.setPreferredScrollableViewportSize( new Dimension( 300, 150 ) );
		table.addMouseListener( new ListDoubleClickAdapter( this ) );

		filterField = new JTextField( 15 );
		filterField.getDocument().addDocumentListener( new DocumentListener() {
			public void insertUpdate( DocumentEvent e ) { filter(); }
			public void removeUpdate( DocumentEvent e ) { filter(); }
			public void changedUpdate( DocumentEvent e ) { filter(); }
		} );

		JButton resetButton = new JButton( Labels.cancel );
		resetButton.addActionListener( new ResetFilterAction( this ) );

		JPanel top = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		top.add( filterField );
		top.add( resetButton );

		newButton = new JButton( Labels.addLabel );
		newButton.addActionListener( new NewItemAction( this ) );
		okButton = new JButton( Labels.ok );
		okButton.addActionListener( new OpenItemAction( this ) );
		deleteButton = new JButton( shelf.texts.removeLabel );
		deleteButton.addActionListener( new DeleteRowAction( this ) );
		JButton closeButton = new JButton( Labels.okLabel );
		closeButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) { dispose(); }
		} );

		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		buttons.add( newButton );
		buttons.add( okButton );
		buttons.add( deleteButton );
		buttons.add( closeButton );

		getContentPane().add( top, BorderLayout.NORTH );
		getContentPane().add( new JScrollPane( table ), BorderLayout.CENTER );
		getContentPane().add( buttons, BorderLayout.SOUTH );

		update();

		pack();
		setLocationRelativeTo( parent );
		setVisible( true );
	}

	/** Selects the first entry whose title starts with the filter text. */
	private void filter() {
		String text = filterField.getText().toLowerCase();

		for ( int i = 0; i < shelf.rows.size(); i++ ) {
			Row r = ( Row ) shelf.rows.get( i );

			if ( text.length() > 0 && r.cells[2].getValue().toString()
				.toLowerCase().startsWith( text ) ) {
				table.setRowSelectionInterval( i, i );
				table.scrollRectToVisible( table.getCellRect( i, 0, true ) );
				return;
			}
		}
		table.clearSelection();
	}

	/** Refreshes the table and enables the buttons that need entries. */
	private void update() {
		model.refresh();
		okButton.setEnabled( model.getRowCount() > 0 );
		deleteButton.setEnabled( model.getRowCount() > 0 );
	}

	/** Clears the filter text and the selection. */
	static void resetFilter( ComboDialog d ) {
		d.filterField.setText( "" );
		d.table.clearSelection();
	}

	/** Refreshes the table and the buttons. */
	static void updateDialog( ComboDialog d ) { d.update(); }

	/** Returns the table of entries. */
	static JTable getTable( ComboDialog d ) { return d.table; }

	/** Returns the main application object holding the entries. */
	static Filmshelf getShelf( ComboDialog d ) { return d.shelf; }

	/** Returns this dialog, the parent of the dialogs it opens. */
	static JDialog getParentFrame( ComboDialog d ) { return d; }

	/** Returns the table model. */
	static RecordTableModel getTableModel( ComboDialog d ) { return d.model; }

	/** Returns the button opening the selected entry. */
	static JButton getOkButton( ComboDialog d ) { return d.okButton; }

	/** The main application object holding the entries. */
	private Filmshelf shelf = null;

	/** The table of entries. */
	private JTable table = null;

	/** The model of the table. */
	private RecordTableModel model = null;

	/** The filter text field. */
	private JTextField filterField = null;

	/** The 'New' button. */
	private JButton newButton = null;

	/** The button opening the selected entry. */
	private JButton okButton = null;

	/** The 'Delete' button. */
	private JButton deleteButton = null;
}
