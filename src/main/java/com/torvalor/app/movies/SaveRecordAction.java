package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.torvalor.TableHelper;

class SaveRecordAction extends AbstractAction {
	final EditDialog owner;

	SaveRecordAction(EditDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			int firstKey = TableHelper
					.getIntKeyAt(EditDialog.getLookups(owner).primaryList,
							EditDialog.getFirstCombo(owner)
							.getSelectedIndex());
			int secondKey = TableHelper.getIntKeyAt(EditDialog
					.getLookups(owner).secondaryList, EditDialog
					.getSecondCombo(owner).getSelectedIndex());
			int thirdKey = EditDialog.getThirdCombo(owner)
					.getSelectedIndex() <= 0 ? -1 : TableHelper
							.getIntKeyAt(EditDialog.getLookups(owner).secondaryList,
									EditDialog.getThirdCombo(owner).getSelectedIndex() - 1);
			boolean checked = EditDialog.getCheckBox(owner).isSelected();
			EditDialog.getRecordEditor(owner).save(firstKey, secondKey, checked,
					thirdKey,
					((Integer) EditDialog.getCountSpinner(owner)
							.getValue()).intValue());
			EditDialog.setChanged(owner, true);
			EditDialog.refresh(owner);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(EditDialog
					.getDialogOwner(owner), Messages.getMessage(28)
							+ e.getMessage(), Messages.getMessage(27),
									JOptionPane.ERROR_MESSAGE);
		}
	}
}
