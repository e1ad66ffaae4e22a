package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptLinesAction extends AbstractAction {
    final DetailPanel owner;

    AcceptLinesAction(DetailPanel detailPanel) {
        this.owner = detailPanel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        if (DetailPanel.getTable(this.owner).isEditing()) {
            DetailPanel.getTable(this.owner).getCellEditor().stopCellEditing();
        }
        this.owner.accepted = true;
        DetailPanel.close(this.owner);
    }
}
