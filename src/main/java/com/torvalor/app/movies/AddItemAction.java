package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.torvalor.CodedException;

class AddItemAction
        extends AbstractAction {

    final ItemPanel panel;

    AddItemAction(ItemPanel panel) {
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
        String name = JOptionPane.showInputDialog(ItemPanel.getDialogParent(panel), Messages.getMessage(13));
        if (name == null || name.trim().length() == 0) {
            return;
        }
        try {
            ItemPanel.getLibrary(panel).database.add(ItemPanel.getKey(panel), name);
            ItemPanel.getLibrary(panel).reload(ItemPanel.getKey(panel));
            ItemPanel.getModel(panel).setItems(ItemPanel.getLibrary(panel).getItems(ItemPanel.getKey(panel)));
            ItemPanel.getTable(panel).clearSelection();
            ItemPanel.getModel(panel).refresh();
            ItemPanel.markModified(panel);
        } catch (CodedException codedException) {
            String message = null;
            if (codedException.getCode() == 13) {
                message = Messages.getMessage(21);
            } else {
                message = codedException.toString();
            }
            JOptionPane.showMessageDialog(ItemPanel.getDialogParent(panel), Messages.getMessage(20) + message, Messages.getMessage(27), JOptionPane.ERROR_MESSAGE);
        } catch (Exception exception) {
            JOptionPane.showMessageDialog(ItemPanel.getDialogParent(panel), Messages.getMessage(20) + exception.toString(), Messages.getMessage(27), JOptionPane.ERROR_MESSAGE);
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
