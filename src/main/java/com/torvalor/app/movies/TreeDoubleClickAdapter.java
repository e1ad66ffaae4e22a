package com.torvalor.app.movies;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeDoubleClickAdapter extends MouseAdapter
{
	final TreeView owner;

	TreeDoubleClickAdapter(final TreeView owner)
	{
		this.owner = owner;
	}

	public void mouseClicked(final MouseEvent evt)
	{
		if (evt.getClickCount() > 1)
		{
			FilmTreeNode node = (FilmTreeNode) TreeView.getTree(owner).getLastSelectedPathComponent();

			// Nothing may be selected when the double click arrives
			if (node == null)
			{
				return;
			}

			node.getUserObject();

			if ((node.isRoot()) || (node.getAllowsChildren()))
			{
				// don't edit anything other than leaf nodes
			}
			else
			{
				TreeView.getEditor(owner).editSelected();
			}
		}
	}
}
