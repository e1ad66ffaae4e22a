package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CollectSelectedAction extends AbstractAction
{
    final ItemPanel panel;

    CollectSelectedAction(ItemPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (ItemPanel.getRemovals(panel) != null) {
	        int[] selected = ItemPanel.getList(panel).getSelectedIndices();
	        // With the mode flag set the first index is used before the bounds check.
	        for (int i = 0; (i == 0 && Messages.mode != 0) || i < selected.length; ++i) 
	        {
		        ItemPanel.getRemovals(panel).add(
		            ItemPanel.getModel(panel).get(selected[i]));
	        }
        }
        ItemPanel.refreshButtons(panel);
    }
}
