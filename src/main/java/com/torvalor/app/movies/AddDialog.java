/*
 * Shows typed text split into rows in a single-selection table, with Clear, OK and Cancel buttons.
 * The listener classes wired to Clear and OK reach the dialog's private state only through the
 * static accessors. After an OK run sets the changed flag, isAccepted reports that rows were
 * added. Cancel only hides the dialog, so the flag keeps whatever value it had.
 */
package com.torvalor.app.movies;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import com.torvalor.Mnemonics;
import com.torvalor.ResourceStrings;

/**
 * Modal dialog showing the typed rows split into name, second name and condition,
 * to be added to a film: OK stores each one among the people entries and adds it
 * with its condition to the film's table.
 */
class AddDialog extends JDialog
{
	private JTable table;
	private StringTableModel model;
	private Filmshelf app;
	private ItemTableModel valueStore;
	private JButton okButton;
	private boolean changed = false;

	/**
	 * The dialog is modal and setVisible comes last, so this constructor returns only once the
	 * dialog is hidden; callers read isAccepted after it returns.
	 */
	AddDialog(Dialog parent, Filmshelf app, ItemTableModel valueStore, String text, String delimiter, boolean perLine, boolean sectionLast)
	{
		super(parent, Labels.IMPORT_TITLE, true);

		this.app = app;
		this.valueStore = valueStore;

		// Splits the text into rows by the delimiter and the two layout flags before the table
		// model is built from them.
		ArrayList rows = ImportDialog.parseRows(text, delimiter, perLine, sectionLast);

		model = new StringTableModel(this, rows);
		table = new JTable(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setPreferredScrollableViewportSize(new Dimension(700, 350));
		table.setRowHeight(21);

		JButton clearButton = new JButton(Labels.CLEAR);
		clearButton.setMnemonic(ResourceStrings.CLEAR_MNEMONIC);
		clearButton.addActionListener(new ClearAction(this));

		okButton = new JButton(Labels.OK);
		okButton.setMnemonic(Mnemonics.ok);
		okButton.addActionListener(new CommitRowsAction(this));

		JButton cancelButton = new JButton(Labels.CANCEL);
		cancelButton.setMnemonic(Mnemonics.cancel);
		cancelButton.addActionListener(new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				close(AddDialog.this);
			}
		});
		// Gives OK the width of Cancel so the two buttons line up, while OK keeps its own height.
		okButton.setPreferredSize(new Dimension(cancelButton.getPreferredSize().width, okButton.getPreferredSize().height));

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(clearButton);
		buttons.add(okButton);
		buttons.add(cancelButton);

		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 10, 15));
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);

		getContentPane().add(panel);
		// Makes Enter trigger OK, the same as clicking it.
		getRootPane().setDefaultButton(okButton);

		// Runs before the dialog is shown, so OK starts disabled when no rows were parsed, and the
		// first row starts selected otherwise.
		updateButtons(this);

		setResizable(false);
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	/** @return Whether rows were added. */
	public boolean isAccepted()
	{
		return changed;
	}

	/**
	 * Package-level accessors through which ClearAction, CommitRowsAction and the other classes of
	 * this package read and change the dialog's private fields.
	 */
	static JTable getTable(AddDialog dialog) { return dialog.table; }
	static StringTableModel getTableModel(AddDialog dialog) { return dialog.model; }
	static StringTableModel getRecords(AddDialog dialog) { return dialog.model; }
	static Filmshelf getApp(AddDialog dialog) { return dialog.app; }
	static ItemTableModel getValueStore(AddDialog dialog) { return dialog.valueStore; }
	static void setChanged(AddDialog dialog, boolean changed) { dialog.changed = changed; }
	static Component getDialogParent(AddDialog dialog) { return dialog; }
	/**
	 * Only hides the dialog, which lets the modal constructor return; the changed flag is left
	 * untouched.
	 */
	static void close(AddDialog dialog) { dialog.setVisible(false); }

	/**
	 * Call after each change to the model: OK stays enabled only while rows remain, and row 0 is
	 * selected then; the guard is needed because selecting row 0 of an empty table throws.
	 */
	static void updateButtons(AddDialog dialog)
	{
		dialog.okButton.setEnabled(dialog.model.getRowCount() > 0);

		if ( dialog.model.getRowCount() > 0 )
			dialog.table.setRowSelectionInterval(0, 0);
	}
}
