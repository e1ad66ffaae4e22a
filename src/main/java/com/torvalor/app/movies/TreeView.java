package com.torvalor.app.movies;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import com.torvalor.NodeList;
import com.torvalor.Row;

/**
 * The film tree: the catalogue as root with a node for each film.
 */
class TreeView extends JPanel {

	private final Filmshelf shelf;
	private final FilmTreeNode root = new FilmTreeNode( Labels.filmHeader, null, true );
	private final JTree tree = new JTree( new DefaultTreeModel( root, true ) );

	TreeView( Filmshelf shelf ) {
		super( new BorderLayout() );
		this.shelf = shelf;
		add( new JScrollPane( tree ), BorderLayout.CENTER );
		tree.addMouseListener( new TreeDoubleClickAdapter( this ) );
	}

	JTree getTree() {
		return tree;
	}

	/** Build the nodes again from the films of the catalogue. */
	void reload() {
		root.removeAllChildren();
		NodeList entries = shelf.entries;
		for ( int i = 0; i < entries.size(); i++ ) {
			Row r = ( Row ) entries.get( i );
			root.add( new FilmTreeNode( String.valueOf( r.cells[1].getValue() ), r, false ) );
		}
		( ( DefaultTreeModel ) tree.getModel() ).reload();
	}

	/**
	 * Select the node of the film with the given title.
	 * @param title The title of the film.
	 */
	void select( String title ) {
		for ( int i = 0; i < root.getChildCount(); i++ ) {
			FilmTreeNode n = ( FilmTreeNode ) root.getChildAt( i );
			if ( n.getUserObject().equals( title ) ) {
				TreePath p = new TreePath( n.getPath() );
				tree.setSelectionPath( p );
				tree.scrollPathToVisible( p );
				return;
			}
		}
	}

	static JTree getTree( TreeView v ) {
		return v.tree;
	}

	static Filmshelf getEditor( TreeView v ) {
		return v.shelf;
	}
}
