package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.torvalor.CodedException;

class AddItemAction
        extends AbstractAction {

    final LookupListDialog panel;

    AddItemAction(LookupListDialog panel) {
        this.panel = panel;
    }

	/**
	 * Create a new AddItemAction object.
	 * @param parent The main frame for this component.
	 */
	AddItemAction( MainFrame parent ) {
		super();
		
		this.panel = null;
		owner = parent;
	}
	
	/** The main frame for this component. */
	private MainFrame owner = null;

    public void actionPerformed(ActionEvent e) {
        if (owner != null) {
            addToFrame();
            return;
        }
        String name = JOptionPane.showInputDialog(LookupListDialog.getDialogParent(panel), Messages.getMessage(13));
        if (name == null || name.trim().length() == 0) {
            return;
        }
        try {
            LookupListDialog.getLibrary(panel).database.add(LookupListDialog.getKey(panel), name);
            LookupListDialog.getLibrary(panel).reload(LookupListDialog.getKey(panel));
            LookupListDialog.getModel(panel).setItems(LookupListDialog.getLibrary(panel).getItems(LookupListDialog.getKey(panel)));
            LookupListDialog.getTable(panel).clearSelection();
            LookupListDialog.getModel(panel).refresh();
            LookupListDialog.markModified(panel);
        } catch (CodedException codedException) {
            String message = null;
            if (codedException.getCode() == 13) {
                message = Messages.getMessage(21);
            } else {
                message = codedException.toString();
            }
            JOptionPane.showMessageDialog(LookupListDialog.getDialogParent(panel), Messages.getMessage(20) + message, Messages.getMessage(27), JOptionPane.ERROR_MESSAGE);
        } catch (Exception exception) {
            JOptionPane.showMessageDialog(LookupListDialog.getDialogParent(panel), Messages.getMessage(20) + exception.toString(), Messages.getMessage(27), JOptionPane.ERROR_MESSAGE);
        }
    }

	/**
	 * Asks for input options and then opens the add dialog.
	 */
	private void addToFrame() {
		try {
			String text = MainFrame.promptTitle( owner );
		
			if ( text != null ) {
				InputDialog in = new InputDialog( MainFrame.getOwnerWindow( owner ), 
					MainFrame.getSettings( owner ).addText,
					MainFrame.getSettings( owner ).addFirstFlag,
					MainFrame.getSettings( owner ).addSecondFlag );
			
				if ( in.accepted ) {
					MainFrame.getSettings( owner ).setAddOptions(
						in.textField.getText(), in.firstCheckBox.isSelected(), 
						in.secondCheckBox.isSelected() );
				
					AddDialog dialog = new AddDialog( MainFrame.getOwnerWindow( owner ),
						MainFrame.getApp( owner ), 
						MainFrame.getFirstTableModel( owner ), text,
						in.textField.getText(), in.firstCheckBox.isSelected(), 
						in.secondCheckBox.isSelected() );
						
					try {
						if ( dialog.isAccepted() ) {
							MainFrame.getDirtyFlag( owner ).value = true;
							owner.updateState( false );
						}
					} finally {
						dialog.dispose();
					}
				}
			}
		} catch ( Exception x ) {
			JOptionPane.showMessageDialog( MainFrame.getOwnerWindow( owner ), x.toString(), Messages.getMessage( 5 ), JOptionPane.ERROR_MESSAGE );
		}
	}
}
