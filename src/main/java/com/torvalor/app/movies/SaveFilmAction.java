/*
 * Saves the film being edited in the main frame, either updating the current entry or inserting a
 * new one. It first commits pending edits of the four tables, requires a modified form and a
 * non-blank title, then writes the linked rows, the entry itself, its cover attachment and its
 * dependent link lists and table rows through the app's database. Dependent writes use the entry
 * id from cell 0 of the built row, so they come after the entry is written. On success the saved
 * title is selected and the frame closes; any exception is shown in a dialog and re-enables the
 * Save button.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.torvalor.IntValue;
import com.torvalor.Row;
import com.torvalor.Value;

class SaveFilmAction extends AbstractAction {
    /**
     * The editing frame whose form fields, list models and table models supply everything that is
     * written.
     */
    final MainFrame owner;

    public SaveFilmAction(MainFrame mainFrame) {
        this.owner = mainFrame;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // The mode is read once, so every branch test in this call sees the same value.
        int mode = Messages.mode;
        // The button is disabled for the length of the save so a second click cannot start another
        // one; only the failure path turns it back on, since success closes the frame.
        MainFrame.getSaveButton(this.owner).setEnabled(false);
        // saving is limited to 40 entries unless the registration code matches
        if (MainFrame.getEntryCount(this.owner) < 40 || MainFrame.getApp(this.owner).registration.code == 9000000) {
            // Stopping each table's editor pushes a half-typed cell value into its model, so the
            // row status queries further down see it.
            if (MainFrame.getFirstTable(this.owner).isEditing()) {
                MainFrame.getFirstTable(this.owner).getCellEditor().stopCellEditing();
            }
            if (MainFrame.getSecondTable(this.owner).isEditing()) {
                MainFrame.getSecondTable(this.owner).getCellEditor().stopCellEditing();
            }
            if (MainFrame.getThirdTable(this.owner).isEditing()) {
                MainFrame.getThirdTable(this.owner).getCellEditor().stopCellEditing();
            }
            if (MainFrame.getFourthTable(this.owner).isEditing()) {
                MainFrame.getFourthTable(this.owner).getCellEditor().stopCellEditing();
            }
            // With no change in the form nothing is written, and the Save button stays disabled.
            if (MainFrame.isModified(this.owner)) {
                // A title made only of spaces counts as empty and leads to the error message at
                // the end instead of a save.
                if (MainFrame.getTitleField(this.owner).getText().trim().length() > 0) {
                    try {
                        // An existing entry goes through the update path; a new one skips straight
                        // to the insert path below.
                        if (!MainFrame.isNewEntry(this.owner)) {
                            Row row = MainFrame.buildRow(this.owner);
                            // The freshly built row gets the id of the entry being edited, so
                            // updateEntry and every dependent write address the same record.
                            row.cells[0] = this.owner.currentRow.cells[0];
                            boolean deleteFirstLinked = false;
                            Row firstLinked = null;
                            firstLink:
                            if (MainFrame.isFirstLinkChanged(this.owner)) {
                                firstLinked = MainFrame.buildLinkedRow(this.owner, MainFrame.getFirstLinkField(this.owner));
                                // The id of the row linked before editing decides the case: an id
                                // above -1 means a linked row already exists, while null or -1
                                // means one must be inserted.
                                IntValue intValue = (IntValue) this.owner.firstLinkedRow.cells[0].getValue();
                                if (intValue != null && intValue.value > -1) {
                                    firstLinked.cells[0] = this.owner.firstLinkedRow.cells[0];
                                    // A non-null text in cell 1 means the field still has content,
                                    // so the existing row is updated in place and the entry keeps
                                    // pointing at it.
                                    if (firstLinked.cells[1].getValue() != null) {
                                        MainFrame.getApp(this.owner).database.updateRow(firstLinked);
                                        row.cells[14] = firstLinked.cells[0];
                                        // With mode 0 the block ends here once the existing linked
                                        // row is updated.
                                        if (mode == 0) {
                                            break firstLink;
                                        }
                                    }
                                    // an emptied link is cleared here and its row deleted after the update
                                    deleteFirstLinked = true;
                                    // An emptied link leaves cell 14 as a null value of type 11,
                                    // so the entry stops referring to the old row before deleteRow
                                    // runs after updateEntry.
                                    row.cells[14] = new Value(null, 11, 0);
                                    if (mode != 0) {
                                        MainFrame.getApp(this.owner).database.insertRow(firstLinked);
                                        row.cells[14] = firstLinked.cells[0];
                                    }
                                } else {
                                    // With no earlier linked row a new one is inserted, and cell
                                    // 14 takes its cell 0 as the reference.
                                    MainFrame.getApp(this.owner).database.insertRow(firstLinked);
                                    row.cells[14] = firstLinked.cells[0];
                                }
                            }
                            boolean deleteSecondLinked = false;
                            Row secondLinked = null;
                            secondLink:
                            if (MainFrame.isSecondLinkChanged(this.owner)) {
                                secondLinked = MainFrame.buildLinkedRow(this.owner, MainFrame.getSecondLinkField(this.owner));
                                IntValue intValue = (IntValue) this.owner.secondLinkedRow.cells[0].getValue();
                                if (intValue != null && intValue.value > -1) {
                                    secondLinked.cells[0] = this.owner.secondLinkedRow.cells[0];
                                    if (secondLinked.cells[1].getValue() != null) {
                                        MainFrame.getApp(this.owner).database.updateRow(secondLinked);
                                        row.cells[29] = secondLinked.cells[0];
                                        if (mode == 0) {
                                            break secondLink;
                                        }
                                    }
                                    deleteSecondLinked = true;
                                    row.cells[29] = new Value(null, 11, 0);
                                    if (mode != 0) {
                                        MainFrame.getApp(this.owner).database.insertRow(secondLinked);
                                        row.cells[29] = secondLinked.cells[0];
                                    }
                                } else {
                                    MainFrame.getApp(this.owner).database.insertRow(secondLinked);
                                    row.cells[29] = secondLinked.cells[0];
                                }
                            }
                            // The entry is written after both linked rows, so cells 14 and 29
                            // already hold their final references.
                            MainFrame.getApp(this.owner).database.updateEntry(row, MainFrame.getUpdateKey(this.owner));
                            // Emptied linked rows are deleted only now, after the updated entry no
                            // longer refers to them.
                            if (deleteFirstLinked) {
                                MainFrame.getApp(this.owner).database.deleteRow(firstLinked);
                            }
                            if (deleteSecondLinked) {
                                MainFrame.getApp(this.owner).database.deleteRow(secondLinked);
                            }
                            attachment:
                            {
                                // Cover state 2 adds an attachment, 1 replaces it and 3 removes
                                // it; for any other state the attachment is left untouched.
                                if (MainFrame.getCoverState(this.owner) == 2) {
                                    MainFrame.getApp(this.owner).database.addAttachment((IntValue) row.cells[0].getValue(), MainFrame.getCoverName(this.owner));
                                    if (mode == 0) {
                                        break attachment;
                                    }
                                }
                                if (MainFrame.getCoverState(this.owner) == 1) {
                                    MainFrame.getApp(this.owner).database.updateAttachment((IntValue) row.cells[0].getValue(), MainFrame.getCoverName(this.owner));
                                    if (mode == 0) {
                                        break attachment;
                                    }
                                }
                                if (MainFrame.getCoverState(this.owner) == 3) {
                                    MainFrame.getApp(this.owner).database.removeAttachment((IntValue) row.cells[0].getValue());
                                }
                            }
                            // For each link list only the ids added or removed during editing are
                            // sent; a null or empty array skips the call.
                            IntValue[] ids = MainFrame.getFirstListModel(this.owner).getAdded();
                            if (ids != null && ids.length > 0) {
                                MainFrame.getApp(this.owner).database.addFirstLinks((IntValue) row.cells[0].getValue(), ids);
                            }
                            if ((ids = MainFrame.getFirstListModel(this.owner).getRemoved()) != null && ids.length > 0) {
                                MainFrame.getApp(this.owner).database.removeFirstLinks((IntValue) row.cells[0].getValue(), ids);
                            }
                            if ((ids = MainFrame.getSecondListModel(this.owner).getAdded()) != null && ids.length > 0) {
                                MainFrame.getApp(this.owner).database.addSecondLinks((IntValue) row.cells[0].getValue(), ids);
                            }
                            if ((ids = MainFrame.getSecondListModel(this.owner).getRemoved()) != null && ids.length > 0) {
                                MainFrame.getApp(this.owner).database.removeSecondLinks((IntValue) row.cells[0].getValue(), ids);
                            }
                            if ((ids = MainFrame.getThirdListModel(this.owner).getAdded()) != null && ids.length > 0) {
                                MainFrame.getApp(this.owner).database.addThirdLinks((IntValue) row.cells[0].getValue(), ids);
                            }
                            if ((ids = MainFrame.getThirdListModel(this.owner).getRemoved()) != null && ids.length > 0) {
                                MainFrame.getApp(this.owner).database.removeThirdLinks((IntValue) row.cells[0].getValue(), ids);
                            }
                            // The row list sends its added and removed rows the same way.
                            Row[] rows = MainFrame.getRowListModel(this.owner).getAddedRows();
                            if (rows != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.addListRows((IntValue) row.cells[0].getValue(), rows);
                            }
                            if ((rows = MainFrame.getRowListModel(this.owner).getRemovedRows()) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.removeListRows((IntValue) row.cells[0].getValue(), rows);
                            }
                            // Each table model marks its rows by status: 1 for new, 2 for changed,
                            // 3 for deleted; each status maps to insert, update and delete calls.
                            if ((rows = MainFrame.getFirstTableModel(this.owner).getRowsWithStatus(1)) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.insertFirstTableRows((IntValue) row.cells[0].getValue(), rows);
                            }
                            if ((rows = MainFrame.getFirstTableModel(this.owner).getRowsWithStatus(2)) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.updateFirstTableRows((IntValue) row.cells[0].getValue(), rows);
                            }
                            if ((rows = MainFrame.getFirstTableModel(this.owner).getRowsWithStatus(3)) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.deleteFirstTableRows((IntValue) row.cells[0].getValue(), rows);
                            }
                            if ((rows = MainFrame.getSecondTableModel(this.owner).rowsMatching(1)) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.insertSecondTableRows((IntValue) row.cells[0].getValue(), rows);
                            }
                            // The second and third tables' update and delete calls take no entry
                            // id, unlike their insert calls and all of the first and fourth
                            // tables' calls.
                            if ((rows = MainFrame.getSecondTableModel(this.owner).rowsMatching(2)) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.updateSecondTableRows(rows);
                            }
                            if ((rows = MainFrame.getSecondTableModel(this.owner).rowsMatching(3)) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.deleteSecondTableRows(rows);
                            }
                            if ((rows = MainFrame.getThirdTableModel(this.owner).recordsInState(1)) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.insertThirdTableRows((IntValue) row.cells[0].getValue(), rows);
                            }
                            if ((rows = MainFrame.getThirdTableModel(this.owner).recordsInState(2)) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.updateThirdTableRows(rows);
                            }
                            if ((rows = MainFrame.getThirdTableModel(this.owner).recordsInState(3)) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.deleteThirdTableRows(rows);
                            }
                            if ((rows = MainFrame.getFourthTableModel(this.owner).recordsInState(1)) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.insertFourthTableRows((IntValue) row.cells[0].getValue(), rows);
                            }
                            if ((rows = MainFrame.getFourthTableModel(this.owner).recordsInState(2)) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.updateFourthTableRows((IntValue) row.cells[0].getValue(), rows);
                            }
                            if ((rows = MainFrame.getFourthTableModel(this.owner).recordsInState(3)) != null && rows.length > 0) {
                                MainFrame.getApp(this.owner).database.deleteFourthTableRows((IntValue) row.cells[0].getValue(), rows);
                            }
                            // Selecting by title (cell 1) points the main view at the saved film
                            // before the editor closes.
                            MainFrame.getApp(this.owner).select((String) row.cells[1].getValue());
                            MainFrame.close(this.owner);
                            if (mode == 0) {
                                return;
                            }
                        }
                        // The title check runs before anything is inserted, so if it throws, the
                        // catch reports it before a single row is written.
                        MainFrame.getApp(this.owner).database.checkTitle(MainFrame.getTitleField(this.owner).getText());
                        Row row = MainFrame.buildRow(this.owner);
                        // A linked row is inserted only for a non-blank field, and before the
                        // entry, so cells 14 and 29 can carry its cell 0.
                        if (MainFrame.getFirstLinkField(this.owner).getText().trim().length() > 0) {
                            Row linked = MainFrame.buildLinkedRow(this.owner, MainFrame.getFirstLinkField(this.owner));
                            MainFrame.getApp(this.owner).database.insertRow(linked);
                            row.cells[14] = linked.cells[0];
                        }
                        if (MainFrame.getSecondLinkField(this.owner).getText().trim().length() > 0) {
                            Row linked = MainFrame.buildLinkedRow(this.owner, MainFrame.getSecondLinkField(this.owner));
                            MainFrame.getApp(this.owner).database.insertRow(linked);
                            row.cells[29] = linked.cells[0];
                        }
                        // Every dependent write below takes the entry id from cell 0 of this row
                        // after the insert.
                        MainFrame.getApp(this.owner).database.insertEntry(row);
                        // A new entry can only gain a cover, so only state 2 is handled here.
                        if (MainFrame.getCoverState(this.owner) == 2) {
                            MainFrame.getApp(this.owner).database.addAttachment((IntValue) row.cells[0].getValue(), MainFrame.getCoverName(this.owner));
                        }
                        // For a new entry each list's added items are sent whenever the list holds
                        // anything.
                        if (MainFrame.getFirstListModel(this.owner).getSize() > 0) {
                            MainFrame.getApp(this.owner).database.addFirstLinks((IntValue) row.cells[0].getValue(), MainFrame.getFirstListModel(this.owner).getAdded());
                        }
                        if (MainFrame.getSecondListModel(this.owner).getSize() > 0) {
                            MainFrame.getApp(this.owner).database.addSecondLinks((IntValue) row.cells[0].getValue(), MainFrame.getSecondListModel(this.owner).getAdded());
                        }
                        if (MainFrame.getThirdListModel(this.owner).getSize() > 0) {
                            MainFrame.getApp(this.owner).database.addThirdLinks((IntValue) row.cells[0].getValue(), MainFrame.getThirdListModel(this.owner).getAdded());
                        }
                        if (MainFrame.getRowListModel(this.owner).getSize() > 0) {
                            MainFrame.getApp(this.owner).database.addListRows((IntValue) row.cells[0].getValue(), MainFrame.getRowListModel(this.owner).getAddedRows());
                        }
                        // The tables are guarded by their row count but only rows with status 1
                        // (new) are inserted.
                        if (MainFrame.getFirstTableModel(this.owner).getRowCount() > 0) {
                            MainFrame.getApp(this.owner).database.insertFirstTableRows((IntValue) row.cells[0].getValue(), MainFrame.getFirstTableModel(this.owner).getRowsWithStatus(1));
                        }
                        if (MainFrame.getSecondTableModel(this.owner).getRowCount() > 0) {
                            MainFrame.getApp(this.owner).database.insertSecondTableRows((IntValue) row.cells[0].getValue(), MainFrame.getSecondTableModel(this.owner).rowsMatching(1));
                        }
                        if (MainFrame.getThirdTableModel(this.owner).getRowCount() > 0) {
                            MainFrame.getApp(this.owner).database.insertThirdTableRows((IntValue) row.cells[0].getValue(), MainFrame.getThirdTableModel(this.owner).recordsInState(1));
                        }
                        if (MainFrame.getFourthTableModel(this.owner).getRowCount() > 0) {
                            MainFrame.getApp(this.owner).database.insertFourthTableRows((IntValue) row.cells[0].getValue(), MainFrame.getFourthTableModel(this.owner).recordsInState(1));
                        }
                        MainFrame.getApp(this.owner).select((String) row.cells[1].getValue());
                        MainFrame.close(this.owner);
                    }
                    catch (Exception exception) {
                        // Some exceptions carry no message, so the exception's own text is shown
                        // in that case.
                        String message = exception.getMessage();
                        if (message == null) {
                            message = exception.toString();
                        }
                        JOptionPane.showMessageDialog(MainFrame.getOwnerWindow(this.owner), message, Messages.getMessage(39), JOptionPane.ERROR_MESSAGE);
                        // Re-enabling the button lets the user correct the form and save again.
                        MainFrame.getSaveButton(this.owner).setEnabled(true);
                    }
                } else {
                    // Reached when the title is blank; the Save button stays disabled.
                    JOptionPane.showMessageDialog(MainFrame.getOwnerWindow(this.owner), Messages.getMessage(40), Messages.getMessage(39), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
}
