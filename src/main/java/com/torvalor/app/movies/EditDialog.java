package com.torvalor.app.movies;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import com.torvalor.BooleanValue;
import com.torvalor.ContextMenu;
import com.torvalor.Mnemonics;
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
	private ContextMenu mouseHelper;
	private Filmshelf shelf;
	private Row film;
	private RecordTableModel callback;
	private JDialog self;
	private static String[] edges;

	// Decodes the stored layout edge names:
	static
	{
		edges = new String[] { decode(""), decode(""), decode(""), decode("") };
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

	public EditDialog(JDialog owner,Filmshelf shelf,Row film,RecordTableModel callback)
	{
		super(owner,Labels.editTitle,true);

		// Remember our settings:
		this.shelf    = shelf;
		this.film     = film;
		this.callback = callback;
		self          = this;

		getContentPane().add(buildPanel());

		// Remember to add a context menu for fast and easy copy and paste:
		mouseHelper = new ContextMenu();

		descriptionField.addMouseListener(mouseHelper.getListener());
		titleField.addMouseListener(mouseHelper.getListener());

		// Register the default buttons:
		getRootPane().setDefaultButton(okButton);

		// Prepare the text fields:
		if ( film != null )
		{
			titleField.setText(film.cells[2].getValue().toString());
			descriptionField.setText(film.cells[1].getValue().toString());

			firstCheckBox.setSelected(((BooleanValue)film.cells[3].getValue()).value);
			secondCheckBox.setSelected(((BooleanValue)film.cells[4].getValue()).value);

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
		descriptionField.getDocument().addDocumentListener(new TitleListener(this));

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
		okButton.addActionListener(new SaveAction2(this));
		cancelButton.addActionListener(new RefreshAction2(this));

		// Remember to make this panel automatically fit:
		layout.putConstraint(edges[0],panel,5,edges[0],titleField);
		layout.putConstraint(edges[3],panel,5,edges[3],cancelButton);

		// Done:
		return panel;
	}

	private void close()
	{
		setVisible(false);
		dispose();
	}

	static Row getFilm(EditDialog dialog) { return dialog.film; }
	static Filmshelf getShelf(EditDialog dialog) { return dialog.shelf; }
	static TextField getDescriptionField(EditDialog dialog) { return dialog.descriptionField; }
	static TextField getTitleField(EditDialog dialog) { return dialog.titleField; }
	static JCheckBox getFirstCheckBox(EditDialog dialog) { return dialog.firstCheckBox; }
	static JCheckBox getSecondCheckBox(EditDialog dialog) { return dialog.secondCheckBox; }
	static RecordTableModel getCallback(EditDialog dialog) { return dialog.callback; }
	static void closeDialog(EditDialog dialog) { dialog.close(); }
	static JDialog getSelf(EditDialog dialog) { return dialog.self; }
	static JButton getOkButton(EditDialog dialog) { return dialog.okButton; }
}
