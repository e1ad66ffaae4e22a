package com.torvalor.app.movies;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpringLayout;

import com.torvalor.BooleanValue;
import com.torvalor.ContextMenu;
import com.torvalor.Mnemonics;
import com.torvalor.NodeList;
import com.torvalor.RecordTableModel;
import com.torvalor.Row;
import com.torvalor.TextField;

public class EditDialog
extends JDialog
{
	private JLabel titleLabel;
	private TextField titleField;
	private JLabel descriptionLabel;
	private TextField descriptionField;
	private JCheckBox firstCheckBox;
	private JCheckBox secondCheckBox;
	private JButton okButton;
	private JButton cancelButton;
	private ContextMenu contextMenu;
	private Filmshelf shelf;
	private Row entry;
	private RecordTableModel callback;
	private JDialog self;
	private static String[] edges;

	// For editing the records of a film:
	private DataSource lookups;
	private RecordList records;
	private Window dialogOwner;
	private JComboBox firstCombo;
	private JComboBox secondCombo;
	private JComboBox thirdCombo;
	private JCheckBox checkBox;
	private JSpinner countSpinner;
	private boolean changed = false;

	// Decodes the stored layout edge names:
	static
	{
		edges = new String[] { decode(""), decode(""), decode(""), decode("") };
		// the masked names are empty: the layout's own edges, in the order their use implies
		edges = new String[] { SpringLayout.EAST, SpringLayout.WEST, SpringLayout.NORTH, SpringLayout.SOUTH };
	}

	private static String decode(String text)
	{
		char[] chars = text.toCharArray();

		for ( int i = 0; i < chars.length; i++ )
		{
			int mask;

			switch ( i % 5 )
			{
				case 0:
					mask = 46;
					break;
				case 1:
					mask = 78;
					break;
				case 2:
					mask = 11;
					break;
				case 3:
					mask = 85;
					break;
				default:
					mask = 118;
					break;
			}

			chars[i] = (char)(chars[i] ^ mask);
		}

		return new String(chars).intern();
	}

	public EditDialog(JDialog owner,Filmshelf shelf,Row entry,RecordTableModel callback)
	{
		super(owner,Labels.editTitle,true);

		// Remember our settings:
		this.shelf    = shelf;
		this.entry    = entry;
		this.callback = callback;
		self          = this;

		getContentPane().add(buildPanel());

		// Remember to add a context menu for fast and easy copy and paste:
		contextMenu = new ContextMenu();

		descriptionField.addMouseListener(contextMenu.getListener());
		titleField.addMouseListener(contextMenu.getListener());

		// Register the default buttons:
		getRootPane().setDefaultButton(okButton);

		// Prepare the text fields:
		if ( entry != null )
		{
			titleField.setText(entry.cells[2].getValue().toString());
			descriptionField.setText(entry.cells[1].getValue().toString());

			firstCheckBox.setSelected(((BooleanValue)entry.cells[3].getValue()).value);
			secondCheckBox.setSelected(((BooleanValue)entry.cells[4].getValue()).value);

			if ( Messages.mode != 0 )
			{
				firstCheckBox.setSelected(true);
				secondCheckBox.setSelected(true);

				okButton.setEnabled(false);
			}
		}
		else
		{
			// New entry: both checkboxes set, OK disabled:
			firstCheckBox.setSelected(true);
			secondCheckBox.setSelected(true);

			okButton.setEnabled(false);
		}

		// Finally do some window handling:
		setResizable(false);
		pack();
		setLocationRelativeTo(null);

		setVisible(true);
	}

	// Builds the form with its labels, fields, checkboxes and buttons:
	private JPanel buildPanel()
	{
		SpringLayout layout = new SpringLayout();
		JPanel panel        = new JPanel(layout);

		// For the title:
		titleLabel = new JLabel(Labels.title);

		titleField = new TextField();
		titleField.setPreferredSize(new Dimension(200,titleField.getPreferredSize().height));
		titleField.setMaximumLength(30);

		panel.add(titleLabel);
		panel.add(titleField);

		layout.putConstraint(edges[1],titleLabel,15,edges[1],panel);
		layout.putConstraint(edges[2],titleLabel,15,edges[2],panel);

		layout.putConstraint(edges[1],titleField,5,edges[0],titleLabel);
		layout.putConstraint(edges[2],titleField,15,edges[2],panel);

		// For the description:
		descriptionLabel = new JLabel(Labels.description);
		descriptionField = new TextField();
		descriptionField.setPreferredSize(new Dimension(200,descriptionField.getPreferredSize().height));
		descriptionField.setMaximumLength(30);

		// Capture all changes inside of this field:
		descriptionField.getDocument().addDocumentListener(new DescriptionListener(this));

		panel.add(descriptionLabel);
		panel.add(descriptionField);

		layout.putConstraint(edges[0],descriptionLabel,0,edges[0],titleLabel);
		layout.putConstraint(edges[2],descriptionLabel,15,edges[3],titleField);

		layout.putConstraint(edges[1],descriptionField,5,edges[0],titleLabel);
		layout.putConstraint(edges[2],descriptionField,15,edges[3],titleField);

		// For the two checkboxes:
		firstCheckBox = new JCheckBox(Labels.firstOption);

		panel.add(firstCheckBox);

		layout.putConstraint(edges[1],firstCheckBox,0,edges[1],descriptionField);
		layout.putConstraint(edges[2],firstCheckBox,15,edges[3],descriptionField);

		secondCheckBox = new JCheckBox(Labels.secondOption);

		panel.add(secondCheckBox);

		layout.putConstraint(edges[1],secondCheckBox,0,edges[1],firstCheckBox);
		layout.putConstraint(edges[2],secondCheckBox,15,edges[3],firstCheckBox);

		// Buttons OK and Cancel
		okButton = new JButton(Labels.ok);
		cancelButton = new JButton(Labels.cancel);

		panel.add(okButton);
		panel.add(cancelButton);

		okButton.setPreferredSize(new Dimension(cancelButton.getPreferredSize().width,okButton.getPreferredSize().height));

		// Keyboard mnemonics:
		okButton.setMnemonic(Mnemonics.ok);
		cancelButton.setMnemonic(Mnemonics.cancel);

		layout.putConstraint(edges[0],cancelButton,0,edges[0],titleField);
		layout.putConstraint(edges[2],cancelButton,20,edges[3],secondCheckBox);

		layout.putConstraint(edges[0],okButton,-10,edges[1],cancelButton);
		layout.putConstraint(edges[2],okButton,0,edges[2],cancelButton);

		// Register the listeners:
		okButton.addActionListener(new SaveShelfAction(this));
		cancelButton.addActionListener(new CloseEditDialogAction(this));

		// Remember to make this panel automatically fit:
		layout.putConstraint(edges[0],panel,5,edges[0],titleField);
		layout.putConstraint(edges[3],panel,5,edges[3],cancelButton);

		// Done:
		return panel;
	}

	/**
	 * Builds the dialog to add records to a film, chosen from the lookup lists.
	 * It is shown by confirm().
	 */
	public EditDialog(DataSource lookups,RecordList records,Window owner)
	{
		super(owner,Labels.editTitle,Dialog.ModalityType.APPLICATION_MODAL);

		this.lookups      = lookups;
		this.records      = records;
		dialogOwner       = owner;
		self              = this;

		JPanel fields = new JPanel(new GridLayout(0,2,10,5));

		firstCombo = new JComboBox(comboItems(lookups.primaryList,false));
		secondCombo = new JComboBox(comboItems(lookups.secondaryList,false));
		thirdCombo = new JComboBox(comboItems(lookups.secondaryList,true));
		checkBox = new JCheckBox(Labels.firstOption);
		countSpinner = new JSpinner(new javax.swing.SpinnerNumberModel(1,1,999,1));

		fields.add(new JLabel(Labels.category));
		fields.add(firstCombo);
		fields.add(new JLabel(Labels.typeLabel));
		fields.add(secondCombo);
		fields.add(new JLabel(Labels.formatLabel));
		fields.add(thirdCombo);
		fields.add(new JLabel(""));
		fields.add(checkBox);
		fields.add(new JLabel(""));
		fields.add(countSpinner);

		// Add stores the record and resets the form, Clear resets it, Cancel closes:
		okButton = new JButton(Labels.addLabel);
		JButton clearButton = new JButton(Labels.CLEAR);
		cancelButton = new JButton(Labels.cancel);

		okButton.addActionListener(new SaveRecordAction(this));
		clearButton.addActionListener(new RefreshAction(this));
		cancelButton.addActionListener(new CloseEditDialogAction(this));
		cancelButton.setMnemonic(Mnemonics.cancel);

		JPanel buttons = new JPanel();
		buttons.add(okButton);
		buttons.add(clearButton);
		buttons.add(cancelButton);

		JPanel panel = new JPanel(new java.awt.BorderLayout(0,15));
		panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15,15,10,15));
		panel.add(fields,java.awt.BorderLayout.CENTER);
		panel.add(buttons,java.awt.BorderLayout.SOUTH);

		getContentPane().add(panel);
		getRootPane().setDefaultButton(okButton);

		okButton.setEnabled(firstCombo.getItemCount() > 0 && secondCombo.getItemCount() > 0);

		setResizable(false);
		pack();
		setLocationRelativeTo(owner);
	}

	// The shown texts of a lookup list, optionally after an empty entry:
	static Object[] comboItems(NodeList list,boolean withEmpty)
	{
		int offset = withEmpty ? 1 : 0;
		Object[] items = new Object[list.size() + offset];

		if ( withEmpty )
			items[0] = "";

		for ( int i = 0; i < list.size(); i++ )
			items[i + offset] = ((Row)list.get(i)).cells[1].getValue().toString();

		return items;
	}

	/**
	 * Shows the dialog until it is closed.
	 * @return Whether records were added.
	 */
	public boolean confirm()
	{
		setVisible(true);

		return changed;
	}

	// Resets the form for the next record:
	private void reset()
	{
		if ( firstCombo.getItemCount() > 0 )
			firstCombo.setSelectedIndex(0);
		if ( secondCombo.getItemCount() > 0 )
			secondCombo.setSelectedIndex(0);
		thirdCombo.setSelectedIndex(0);
		checkBox.setSelected(false);
		countSpinner.setValue(Integer.valueOf(1));
	}

	private void close()
	{
		setVisible(false);
		dispose();
	}

	static Row getFilm(EditDialog dialog) { return dialog.entry; }
	static Filmshelf getShelf(EditDialog dialog) { return dialog.shelf; }
	static TextField getDescriptionField(EditDialog dialog) { return dialog.descriptionField; }
	static TextField getTitleField(EditDialog dialog) { return dialog.titleField; }
	static JCheckBox getFirstCheckBox(EditDialog dialog) { return dialog.firstCheckBox; }
	static JCheckBox getSecondCheckBox(EditDialog dialog) { return dialog.secondCheckBox; }
	static RecordTableModel getCallback(EditDialog dialog) { return dialog.callback; }
	static void closeDialog(EditDialog dialog) { dialog.close(); }
	static JDialog getSelf(EditDialog dialog) { return dialog.self; }
	static JButton getOkButton(EditDialog dialog) { return dialog.okButton; }
	static DataSource getLookups(EditDialog dialog) { return dialog.lookups; }
	static JComboBox getFirstCombo(EditDialog dialog) { return dialog.firstCombo; }
	static JComboBox getSecondCombo(EditDialog dialog) { return dialog.secondCombo; }
	static JComboBox getThirdCombo(EditDialog dialog) { return dialog.thirdCombo; }
	static JCheckBox getCheckBox(EditDialog dialog) { return dialog.checkBox; }
	static JSpinner getCountSpinner(EditDialog dialog) { return dialog.countSpinner; }
	static RecordList getRecordEditor(EditDialog dialog) { return dialog.records; }
	static void setChanged(EditDialog dialog, boolean changed) { dialog.changed = changed; }
	static void refresh(EditDialog dialog) { dialog.reset(); }
	static Component getDialogOwner(EditDialog dialog) { return dialog.dialogOwner; }
}
