/*
 * Print action: prints only the films under the selected tree node when a node is selected,
 * otherwise the whole catalogue.
 */
package com.torvalor.app.movies;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintAction extends AbstractAction
{
	final Filmshelf owner;
	
	PrintAction(final Filmshelf owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(final ActionEvent evt)
	{
		ReportPrinter printer = new ReportPrinter(owner);
		
		// If we got something to print, just print that - otherwise, print all...
		if (Filmshelf.getSelectedNode(owner) != null)
		{
			// Only the node's direct children are passed, bounded by their count; false is the
			// flag the preview action passes as true.
			printer.printPages(Filmshelf.getPrintTarget(owner), Filmshelf.getSelectedNode(owner).children(), Filmshelf.getSelectedNode(owner).getChildCount(), false);
			if (Messages.controlFlag == 0)
				return;
		}
		printer.printAll(true);
	}
}
