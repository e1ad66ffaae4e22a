/*
 * Accept action for the import lines dialog: it sets the dialog's accepted flag and closes it.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptLinesAction extends AbstractAction {
    final ImportLinesDialog owner;

    AcceptLinesAction(ImportLinesDialog detailPanel) {
        this.owner = detailPanel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Stops an open cell edit first so the value being typed is kept, not dropped.
        if (ImportLinesDialog.getTable(this.owner).isEditing()) {
            ImportLinesDialog.getTable(this.owner).getCellEditor().stopCellEditing();
        }
        this.owner.accepted = true;
        ImportLinesDialog.close(this.owner);
    }
}
