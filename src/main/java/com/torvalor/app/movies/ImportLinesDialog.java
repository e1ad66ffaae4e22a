/*
 * Reads a text file's non-blank lines and lets the user narrow the view with a substring filter
 * and delete rows before accepting. LineModel keeps two lists: lines, everything still to import,
 * and shown, the subset matching the filter that the table displays. Deletions are given as
 * indices into shown but remove the entries from both lists. A label shows the visible count over
 * the total and is refreshed after each filter change and by updateSummary. The constructor shows
 * the modal dialog, so it returns only after the dialog is hidden.
 */
package com.torvalor.app.movies;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;

import com.torvalor.Mnemonics;
import com.torvalor.RowIterator;

/**
 * Modal dialog showing the lines of a file to import, one per row. Rows can be
 * filtered and removed; after OK, accepted is set and rows holds the lines left.
 */
class ImportLinesDialog extends JDialog
{
	boolean accepted = false;
	final LineModel rows;

	private JTable table;
	private JTextField filterField;
	private JLabel summaryLabel;

	ImportLinesDialog(Dialog parent, MainFrame.Shelf shelf, String title, String fileName, String name, int width, int height)
	{
		super(parent, title, true);

		// Reading happens before the table exists, so a read error is reported over the parent and
		// the dialog still opens, possibly with no rows.
		rows = new LineModel(readLines(parent, fileName));

		table = new JTable(rows);
		table.setTableHeader(null);
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setPreferredSize(new Dimension(width, height));

		// The filter shows only the lines holding its text:
		filterField = new JTextField(20);
		// Every insertion, removal or change in the field refilters at once.
		filterField.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e) { filter(); }
			public void removeUpdate(DocumentEvent e) { filter(); }
			public void changedUpdate(DocumentEvent e) { filter(); }
		});

		JButton resetButton = new JButton(Labels.CLEAR);
		resetButton.addActionListener(new ResetLineFilterAction(this));

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel(name));
		top.add(filterField);
		top.add(resetButton);

		summaryLabel = new JLabel();

		JButton removeButton = new JButton(Labels.removeLabel);
		removeButton.addActionListener(new RemoveRowsAction(this));

		JButton okButton = new JButton(Labels.ok);
		okButton.setMnemonic(Mnemonics.ok);
		okButton.addActionListener(new AcceptLinesAction(this));

		JButton cancelButton = new JButton(Labels.cancel);
		cancelButton.setMnemonic(Mnemonics.cancel);
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				close(ImportLinesDialog.this);
			}
		});

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(removeButton);
		buttons.add(okButton);
		buttons.add(cancelButton);

		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(summaryLabel, BorderLayout.WEST);
		bottom.add(buttons, BorderLayout.EAST);

		JPanel panel = new JPanel(new BorderLayout(0, 5));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(top, BorderLayout.NORTH);
		panel.add(scrollPane, BorderLayout.CENTER);
		panel.add(bottom, BorderLayout.SOUTH);

		getContentPane().add(panel);
		getRootPane().setDefaultButton(okButton);

		// Fills the label before the first showing, since no filter has run yet; a twelve-line
		// file shows "12 / 12".
		updateSummary(this);

		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	// Reads the non-empty lines of the file:
	private static ArrayList readLines(Dialog parent, String fileName)
	{
		ArrayList lines = new ArrayList();

		try
		{
			BufferedReader in = new BufferedReader(new FileReader(fileName));

			try
			{
				String line;

				while ( (line = in.readLine()) != null )
				{
					// Whitespace-only lines are skipped, but kept lines are stored untrimmed, so
					// the filter also matches their leading spaces.
					if ( line.trim().length() > 0 )
						lines.add(line);
				}
			}
			finally
			{
				// Closing in finally releases the file even when readLine throws.
				in.close();
			}
		}
		catch ( IOException e )
		{
			// The lines gathered before the error are still returned, so a failure midway gives a
			// partial list and a file that cannot be opened gives an empty one.
			JOptionPane.showMessageDialog(parent, Messages.getMessage(20) + e.getMessage(), Messages.getMessage(27), JOptionPane.ERROR_MESSAGE);
		}

		return lines;
	}

	private void filter()
	{
		rows.setFilter(filterField.getText());
		rows.fireTableDataChanged();
		// Visible over total, e.g. "3 / 12" when three of twelve lines hold the filter text.
		summaryLabel.setText(table.getRowCount() + " / " + rows.count());
	}

	static JTable getTable(ImportLinesDialog panel) { return panel.table; }
	static LineModel getModel(ImportLinesDialog panel) { return panel.rows; }
	static void close(ImportLinesDialog panel) { panel.setVisible(false); }

	static void updateSummary(ImportLinesDialog panel)
	{
		// A filter reset by the model clears the filter field as well:
		if ( panel.rows.filter.length() == 0 && panel.filterField.getText().length() > 0 )
			panel.filterField.setText("");

		// Clearing the field above fires its document listener, which refilters with empty text;
		// the label is then set once more here.
		panel.summaryLabel.setText(panel.table.getRowCount() + " / " + panel.rows.count());
	}

	/** The lines to import; the table shows those holding the filter text. */
	static class LineModel extends AbstractTableModel
	{
		private ArrayList lines;
		private ArrayList shown;
		String filter = "";

		LineModel(ArrayList lines)
		{
			this.lines = lines;
			// shown starts as a copy of all lines, matching the empty filter.
			shown = new ArrayList(lines);
		}

		public int getRowCount() { return shown.size(); }
		public int getColumnCount() { return 1; }
		public Object getValueAt(int row, int col) { return shown.get(row); }

		void setFilter(String text)
		{
			filter = text;
			shown = new ArrayList();

			for ( int i = 0; i < lines.size(); i++ )
			{
				// indexOf is case-sensitive, and an empty text is found at index 0 of every line,
				// so clearing the filter shows all lines again.
				if ( ((String)lines.get(i)).indexOf(text) >= 0 )
					shown.add(lines.get(i));
			}
		}

		void removeRows(int[] indices)
		{
			ArrayList removed = new ArrayList();

			// The indices refer to shown; they are turned into line objects before any removal,
			// because removing first would shift the later positions.
			for ( int i = 0; i < indices.length; i++ )
				removed.add(shown.get(indices[i]));

			for ( int i = 0; i < removed.size(); i++ )
			{
				// The same line may occur more than once; remove this very entry:
				for ( int j = 0; j < lines.size(); j++ )
				{
					// The == test matches the very String object taken from shown, which holds the
					// same objects as lines because it is filled from it.
					if ( lines.get(j) == removed.get(i) )
					{
						lines.remove(j);
						break;
					}
				}
				shown.remove(removed.get(i));
			}
		}

		/** @return The number of lines left to import. */
		int count()
		{
			return lines.size();
		}

		/** @return The lines left to import, in file order. */
		RowIterator iterator()
		{
			// The iterator walks the lines list itself, not a copy, so rows should not be removed
			// while it is in use.
			final java.util.Iterator it = lines.iterator();

			return new RowIterator()
			{
				public boolean hasNext() { return it.hasNext(); }
				public Object next() { return it.next(); }
			};
		}
	}
}
