/*
 * Imports a text file of rows into the current shelf. It asks for a file, then for a name through
 * InfoDialog, then lets the user prune the lines in ImportLinesDialog before parsing each kept
 * line with the shelf's importer. Parsed rows are added to the shelf's records and to the main row
 * list; the records are re-sorted if any were added, and the window is marked dirty when changes
 * were recorded. Any failure is shown in an error dialog.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.torvalor.IntValue;
import com.torvalor.Row;
import com.torvalor.RowIterator;
import com.torvalor.TableHelper;

class ImportTextListAction
extends AbstractAction
{
	final MainFrame window;
	/**
	 * Built once in the static block and placed between the two title labels.
	 */
	private static String titleInfix;

	// Decodes the stored middle part of the dialog title:
	static
	{
		char[] chars = "".toCharArray();

		for ( int i = 0; i < chars.length; i++ )
		{
			int mask;

			// The mask cycles with the character's position modulo 5.
			switch ( i % 5 )
			{
				case 0:
					mask = 13;
					break;
				case 1:
					mask = 20;
					break;
				case 2:
					mask = 37;
					break;
				case 3:
					mask = 124;
					break;
				default:
					mask = 76;
					break;
			}

			chars[i] = (char)(chars[i] ^ mask);
		}

		// intern returns the pooled instance of an equal string.
		titleInfix = new String(chars).intern();
	}

	ImportTextListAction(MainFrame window)
	{
		this.window = window;
	}

	public void actionPerformed(ActionEvent event)
	{
		// Read once, so every line in this run takes the same branch.
		final int cfgValue = Messages.mode;
		String fileName;

		try
		{
			fileName = MainFrame.getFileName(window);

			if ( fileName != null )
			{
				// Ask the user for a name, preset with the current shelf title:
				InfoDialog dialog = new InfoDialog(MainFrame.getOwnerWindow(window),MainFrame.getShelf(window).shelfTitle);

				// InfoDialog is modal, so confirmed is already settled when its constructor
				// returns.
				if ( dialog.confirmed )
				{
					// Use the entered name for the shelf:
					MainFrame.getShelf(window).setName(dialog.textField.getText());

					final String title = Labels.importTitle + titleInfix + Labels.importTitleEnd;

					// Let the user review the rows to import:
					final ImportLinesDialog summary = new ImportLinesDialog(
						MainFrame.getOwnerWindow(window),
						MainFrame.getShelf(window),
						title,
						fileName,
						dialog.textField.getText(),
						400,
						300
					);

					try
					{
						// Nothing is parsed unless OK was pressed and at least one line remains.
						if ( summary.accepted && summary.rows.count() > 0 )
						{
							final RowIterator lines = summary.rows.iterator();
							boolean hasChanges         = false;
							boolean reorder            = false;
							Row entry                  = null;
							String line;
							int length;

							while (lines.hasNext())
							{
								// ImportLinesDialog keeps only non-blank lines, so length is above
								// zero on the first pass.
								line = ((String)lines.next()).trim();
								length = line.length();

								// When mode is 0, this loop runs once per line; otherwise it
								// repeats with the same line until entry is null or is already in
								// window.duplicates.
								while ( true )
								{
									parse:
									{
										if ( length > 0 )
										{
											try
											{
												entry = MainFrame.getShelf(window).importer.parse(line);

												// A flag of 1 from the parser marks a row to be
												// added to records; in mode 0 the key lookup is then
												// skipped.
												if ( entry.flags == 1 )
												{
													// Import the new row:
													MainFrame.getShelf(window).records.add(entry);

													// Remember to sort the list accordingly later:
													reorder = true;

													if ( cfgValue == 0 )
														break parse;
												}

												// Looks up the record whose integer key matches the
												// first cell; if one is found, that stored row
												// replaces the parsed one.
												final int index = TableHelper.indexOfIntKey(MainFrame.getShelf(window).records,((IntValue)entry.cells[0].getValue()).value);

												if ( index >= 0 )
												{
													entry = (Row)MainFrame.getShelf(window).records.get(index);
												}
											}
											catch(Exception ex)
											{
												// When parsing fails, the error is shown and entry
												// keeps whatever value it had before.
												JOptionPane.showMessageDialog(MainFrame.getOwnerWindow(window),Messages.getMessage(20)+ex.getMessage(),Messages.getMessage(27),JOptionPane.ERROR_MESSAGE);
											}
										}
									}

									if ( entry == null || window.duplicates.contains(entry) )
										break;

									// Import this row:
									entry.flags = 1;

									MainFrame.getRowListModel(window).add(entry);

									// Any nonzero length makes a repeated pass parse the line
									// again.
									length = 1;

									if ( cfgValue == 0 )
									{
										hasChanges = true;
										break;
									}
								}
							}

							// Sorting on column 1 runs once after all lines, not once per insert.
							if ( reorder )
								Row.sortRows(MainFrame.getShelf(window).records,new int[] { 1 }, new boolean[1]);

							// Only the mode 0 branch sets hasChanges.
							if ( hasChanges )
							{
								MainFrame.getRowListModel(window).setModified(false);

								MainFrame.getDirtyFlag(window).value = true;

								// Make sure the changes are allowed and properly updated:
								window.updateState(false);
							}
						}
					}
					finally
					{
						// Runs even when parsing throws, so the review dialog is always disposed.
						summary.dispose();
					}
				}
			}
		}
		catch(Exception e)
		{
			// Catches failures outside the per-line handler, e.g. from getFileName.
			JOptionPane.showMessageDialog(MainFrame.getOwnerWindow(window),Messages.getMessage(28)+e.toString(),Messages.getMessage(27),JOptionPane.ERROR_MESSAGE);
		}
	}
}
