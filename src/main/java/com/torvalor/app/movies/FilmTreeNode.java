package com.torvalor.app.movies;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the film tree: a category that holds films, or a film.
 */
class FilmTreeNode extends DefaultMutableTreeNode {

	/** The row of a film node; null for a category. */
	final Object row;

	FilmTreeNode( String text, Object row, boolean allowsChildren ) {
		super( text, allowsChildren );
		this.row = row;
	}
}
