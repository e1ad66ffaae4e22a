package com.torvalor.app.movies;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpringLayout;
import javax.swing.table.TableColumnModel;

import com.torvalor.ResourceStrings;

/**
 * Modal dialog box for editing a list of items in a table.
 *
 * @see JDialog
 */
public class ItemListDialog
	extends JDialog {

	/**
	 * Create a new ItemListDialog object.
	 * @param parent The frame owning this dialog.
	 * @param shelf The main application object.
	 * @param list The items shown in the table.
	 */
	public ItemListDialog( Frame parent, Filmshelf shelf, ArrayList list ) {
		super( parent, Labels.itemListTitle, true );
		
		owner = shelf;		
		dialog = this;
	
		getContentPane().add( createPanel( list ) );
	
		getRootPane().setDefaultButton( okButton );
	
		setResizable( false );
		pack();
		setLocationRelativeTo( parent );
		setVisible( true );
	}

	/**
	 * Create the panel composing the content pane.
	 * @param list The arraylist containing the items to display.
	 * @return The panel containing all of the elements defining this component.
	 */
	private JPanel createPanel( ArrayList list ) {
		SpringLayout layout = new SpringLayout();
		
		JPanel panel = new JPanel( layout );
		
		model = new SortFieldTableModel( list );
		table = new JTable( model );
		table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		table.setPreferredScrollableViewportSize( new Dimension( 300, 150 ) );
		table.setRowHeight( 21 );
		
		TableColumnModel columnModel = table.getColumnModel();
		
		columnModel.getColumn( 0 ).setCellEditor( new DefaultCellEditor( 
			createFieldCombo() ) );
		columnModel.getColumn( 1 ).setMaxWidth( 80 );
	
		scrollPane = new JScrollPane( table );
		panel.add( scrollPane );
		
		layout.putConstraint( edges[1], scrollPane, 15, edges[1], panel );
		layout.putConstraint( edges[2], scrollPane, 15, edges[2], panel );
		
		addButton = new JButton( Labels.addLabel );
		addButton.addActionListener( new AddSortFieldAction( this ) );
		addButton.setMnemonic( ResourceStrings.delimiterTwo );
		panel.add( addButton );
		
		layout.putConstraint( edges[3], addButton, 0, edges[3], scrollPane );
		layout.putConstraint( edges[2], addButton, 15, edges[0], scrollPane );
	
		okButton = new JButton( Labels.okLabel );
		okButton.addActionListener( new ApplyAction( this ) );
		okButton.setMnemonic( ResourceStrings.delimiterEight );
		panel.add( okButton );
		
		layout.putConstraint( edges[3], okButton, -15, edges[1], addButton );
		layout.putConstraint( edges[2], okButton, 0, edges[2], addButton );
		
		editButton = new JButton( owner.texts.editLabel );
		editButton.addActionListener( new EditSortFieldAction( this ) );
		editButton.setMnemonic( ResourceStrings.delimiterOne );
		panel.add( editButton );
		
		layout.putConstraint( edges[3], editButton, -15, edges[1], okButton );
		layout.putConstraint( edges[2], editButton, 0, edges[2], addButton );

		removeButton = new JButton( owner.texts.removeLabel );
		removeButton.addActionListener( new RemoveSortFieldAction( this ) );
		removeButton.setMnemonic( ResourceStrings.delimiterFour );
		panel.add( removeButton );
		
		layout.putConstraint( edges[3], removeButton, -15, edges[1], editButton );
		layout.putConstraint( edges[2], removeButton, 0, edges[2], addButton );
		
		MoveSortFieldAction rowListener = new MoveSortFieldAction( this );
			
		moveUpButton = new JButton( owner.texts.moveUpLabel );
		moveUpButton.addActionListener( rowListener );
		panel.add( moveUpButton );
		
		layout.putConstraint( edges[1], moveUpButton, 10, edges[3], scrollPane );
		layout.putConstraint( edges[0], moveUpButton, 0, edges[0], scrollPane );
	
		moveDownButton = new JButton( owner.texts.moveDownLabel );
		moveDownButton.addActionListener( rowListener );
		panel.add( moveDownButton );
		
		layout.putConstraint( edges[3], moveDownButton, 0, edges[3], moveUpButton );
		layout.putConstraint( edges[0], moveDownButton, -10, edges[2], moveUpButton );
		
		updateButtons();
		
		layout.putConstraint( edges[3], panel, 5, edges[3], moveUpButton );
		layout.putConstraint( edges[0], panel, 5, edges[0], addButton );
	
		return panel;
	}

	/** Enable the remove and OK buttons only while the table has rows. */
	private void updateButtons() {
		removeButton.setEnabled( model.getRowCount() > 0 );
		okButton.setEnabled( model.getRowCount() > 0 );
	}
	
	/** Hide the item list dialog. */
	private void close() {
		setVisible( false );
	}

	/**
	 * Create a new JComboBox to be used as the editor of the table's first
	 * column.
	 * @return A new JComboBox object.
	 */
	private JComboBox createFieldCombo() {
		JComboBox comboBox = new JComboBox();
		
		comboBox.addItem( Labels.defaultCategory );
		comboBox.addItem( Labels.category1 );
		comboBox.addItem( Labels.category2 );
		comboBox.addItem( Labels.category3 );
		comboBox.addItem( Labels.category4 );
		comboBox.addItem( Labels.category5 );
		comboBox.addItem( Labels.category6 );
		comboBox.addItem( Labels.category7 );
		comboBox.addItem( Labels.category8 );
		comboBox.addItem( Labels.category9 );
		comboBox.addItem( Labels.category10 );
		comboBox.addItem( Labels.category11 );
		comboBox.addItem( Labels.category12 );
		comboBox.addItem( Labels.category13 );
		comboBox.addItem( Labels.category14 );
		comboBox.addItem( Labels.category15 );
		comboBox.addItem( Labels.category16 );
		comboBox.addItem( Labels.category17 );
		comboBox.addItem( Labels.category18 );
		comboBox.addItem( Labels.category19 );
		comboBox.addItem( Labels.category20 );
		comboBox.addItem( Labels.category21 );
		comboBox.addItem( Labels.category22 );
		comboBox.addItem( Labels.category23 );
		comboBox.addItem( Labels.category24 );
		comboBox.addItem( Labels.category25 );
		comboBox.addItem( Labels.category26 );
		comboBox.addItem( Labels.category27 );
		comboBox.addItem( Labels.category28 );
		
		return comboBox;
	}

	/**
	 * Returns whether the dialog was accepted or not.
	 * @return Accepted or not.
	 */
	public boolean isConfirmed() {
		return confirmed;
	}
	
	/**
	 * Returns the items of the dialog's table model.
	 * @return The items.
	 */
	public ArrayList getItems() {
		return model.getRows();
	}
	
	/**
	 * Stores whether this dialog was accepted or not.
	 * @see #isConfirmed
	 */
	private boolean confirmed = false;
	
	/** SpringLayout edge names used for the constraints. */
	private static String[] edges;
	
	/** Decodes the edge names. */
	static {
		String[] strings = new String[ 4 ];
		
		char[] b = "".toCharArray();
		int c = 0, n = b.length;
		
		do {
			for(;( c ) < ( n ); c++ )
				b[ c ] ^= "X4U:M".charAt( c % 5 );
				
			if ( ( c >= n ) )
				break;
				
			c = 0;
		} while ( true );
	
		strings[ 0 ] = ( new String( b ) ).intern();
		
		b = "".toCharArray();
		c = 0; n = b.length;
		
		do {
			for(;( c ) < ( n ); c++ )
				b[ c ] ^= "X4U:M".charAt( c % 5 );
				
			if ( ( c >= n ) )
				break;
				
			c = 0;
		} while ( true );
	
		strings[ 1 ] = ( new String( b ) ).intern();
	
		b = "".toCharArray();
		c = 0; n = b.length;
		
		do {
			for(;( c ) < ( n ); c++ )
				b[ c ] ^= "X4U:M".charAt( c % 5 );
				
			if ( ( c >= n ) )
				break;
				
			c = 0;
		} while ( true );
		
		strings[ 2 ] = ( new String( b ) ).intern();
		
		b = "".toCharArray();
		c = 0; n = b.length;
	
		do {
			for(;( c ) < ( n ); c++ )
				b[ c ] ^= "X4U:M".charAt( c % 5 );
				
			if ( ( c >= n ) )
				break;
				
			c = 0;
		} while ( true );
		
		strings[ 3 ] = ( new String( b ) ).intern();
	
		edges = new String[] { SpringLayout.SOUTH, SpringLayout.WEST,
			SpringLayout.NORTH, SpringLayout.EAST };
	}
	
	/**
	 * Returns the model in use for the dialog's table.
	 * @return The model used in the dialog.
	 */
	static SortFieldTableModel getModel( ItemListDialog d ) { return d.model; }

	/**
	 * Calls the button update method.
	 */
	static void updateButtons( ItemListDialog d ) { d.updateButtons(); }

	/**
	 * Returns the table used by the dialog.
	 * @return The table.
	 */
	static JTable getTable( ItemListDialog d ) { return d.table; }

	/**
	 * Sets whether the dialog was accepted.
	 * @param c Whether the dialog was accepted.
	 */
	static void setConfirmed( ItemListDialog d, boolean c ) {
		d.confirmed = c;
	}

	/**
	 * Hides the dialog.
	 */
	static void closeDialog( ItemListDialog d ) { d.close(); }

	/**
	 * Returns the dialog.
	 * @return The dialog.
	 */
	static JDialog getDialog( ItemListDialog d ) { return d.dialog; }

	/**
	 * Returns the move down button.
	 * @return The button.
	 */
	static JButton getMoveDownButton( ItemListDialog d ) {
		return d.moveDownButton;
	}

	/**
	 * Returns the move up button.
	 * @return The button.
	 */
	static JButton getMoveUpButton( ItemListDialog d ) {
		return d.moveUpButton;
	}

	/** The main application object associated with this dialog. */
	private Filmshelf owner = null;
	
	/** The table component of this dialog. */
	private JTable table = null;
	
	/** The table model of the table. */
	private SortFieldTableModel model = null;
	
	/** The scroll pane containing the table. */
	private JScrollPane scrollPane = null;
	
	/** The 'Remove' button. */
	private JButton removeButton = null;
	
	/** The 'Edit' button. */
	private JButton editButton = null;
	
	/** The 'OK' button. */
	private JButton okButton = null;
	
	/** The 'Add' button. */
	private JButton addButton = null;
	
	/** The 'Move down' button. */
	private JButton moveDownButton = null;
	
	/** The 'Move up' button. */
	private JButton moveUpButton = null;
	
	/** The dialog used by this component. */
	private JDialog dialog = null;
}
