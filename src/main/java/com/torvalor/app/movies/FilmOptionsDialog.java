/*
 * Lets the user edit the String values of a Row's cells in a one-column table. The constructor
 * fills two parallel lists, cell indices and their current texts; the table model reads and writes
 * the text list, and OK walks both lists together, writing back only texts that differ. The dialog
 * is application-modal and shown at the end of the constructor, so construction returns only after
 * it closes and callers can read isConfirmed at once.
 */
package com.torvalor.app.movies;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import com.torvalor.Mnemonics;
import com.torvalor.Row;

/**
 * Modal dialog listing the text cells of a film entry for editing; OK writes
 * changed texts back to the entry, and isConfirmed tells whether any changed.
 */
class FilmOptionsDialog extends JDialog
{
	/**
	 * Set only by OK, and only when at least one text differs; Cancel or closing the window leaves
	 * it false.
	 */
	private boolean confirmed = false;
	private JTable table;

	FilmOptionsDialog(Component parent, FilmSettings settings, final Row entry)
	{
		// A parent that is itself a Window owns the dialog; otherwise its enclosing window does,
		// so any component inside a frame can be passed.
		super(parent instanceof Window ? (Window)parent : SwingUtilities.getWindowAncestor(parent), Labels.filmHeader, Dialog.ModalityType.APPLICATION_MODAL);

		// The text cells of the entry, with their values as shown:
		final ArrayList cells = new ArrayList();
		final ArrayList texts = new ArrayList();

		if ( entry != null )
		{
			for ( int i = 0; i < entry.cells.length; i++ )
			{
				// Null cells and non-String values are left out: for cells 0..3 holding "A", null,
				// 7 and "B", the lists become [0, 3] and ["A", "B"].
				if ( entry.cells[i] != null && entry.cells[i].getValue() instanceof String )
				{
					cells.add(Integer.valueOf(i));
					texts.add(entry.cells[i].getValue());
				}
			}
		}

		table = new JTable(new AbstractTableModel()
		{
			public int getRowCount() { return texts.size(); }
			public int getColumnCount() { return 1; }
			public String getColumnName(int col) { return Labels.textHeader; }
			public Object getValueAt(int row, int col) { return texts.get(row); }
			public boolean isCellEditable(int row, int col) { return true; }
			public void setValueAt(Object value, int row, int col) { texts.set(row, value); }
		});
		table.setPreferredScrollableViewportSize(new Dimension(400, 200));

		JButton okButton = new JButton(Labels.ok);
		okButton.setMnemonic(Mnemonics.ok);
		okButton.addActionListener(new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				// An edit still open in the table is committed first; otherwise the text being
				// typed would not yet be in texts and would be lost.
				if ( table.isEditing() )
					table.getCellEditor().stopCellEditing();

				for ( int i = 0; i < cells.size(); i++ )
				{
					int cell = ((Integer)cells.get(i)).intValue();

					// Compared with equals, so retyping the same text is no change; with a null
					// entry both lists are empty and this loop never runs.
					if ( !texts.get(i).equals(entry.cells[cell].getValue()) )
					{
						entry.cells[cell].setValueAndType(texts.get(i), 0);
						confirmed = true;
					}
				}

				setVisible(false);
			}
		});

		JButton cancelButton = new JButton(Labels.cancel);
		cancelButton.setMnemonic(Mnemonics.cancel);
		cancelButton.addActionListener(new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
			}
		});

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);

		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);

		getContentPane().add(panel);
		getRootPane().setDefaultButton(okButton);

		pack();
		setLocationRelativeTo(parent);
		// Blocks here until OK or Cancel hides the dialog.
		setVisible(true);
	}

	/** @return Whether a text of the entry was changed. */
	public boolean isConfirmed()
	{
		return confirmed;
	}
}
