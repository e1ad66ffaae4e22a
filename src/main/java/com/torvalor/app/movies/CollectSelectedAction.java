/*
 * Swing action that adds the list items at the dialog's selected indices to its removals
 * collection, then refreshes the dialog's buttons.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CollectSelectedAction extends AbstractAction
{
    final LookupListDialog panel;

    CollectSelectedAction(LookupListDialog panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Without a removals collection nothing is gathered, but the buttons are still refreshed.
        if (LookupListDialog.getRemovals(panel) != null) {
	        int[] selected = LookupListDialog.getList(panel).getSelectedIndices();
	        // With the mode flag set the first index is used before the bounds check.
	        for (int i = 0; (i == 0 && Messages.mode != 0) || i < selected.length; ++i) 
	        {
		        // Each selected index is turned into its item through the dialog's model before it
		        // is added.
		        LookupListDialog.getRemovals(panel).add(
		            LookupListDialog.getModel(panel).get(selected[i]));
	        }
        }
        LookupListDialog.refreshButtons(panel);
    }
}
