package com.torvalor.app.movies;

import java.awt.Frame;

import javax.swing.JFileChooser;

/**
 * Asks for the folder of a catalogue and opens it.
 */
class OpenCatalogTask {

	/**
	 * Create a new OpenCatalogTask object and run it.
	 * @param parent The frame owning the folder chooser.
	 * @param shelf The main application object opening the catalogue.
	 * @throws Exception If the catalogue can't be opened.
	 */
	OpenCatalogTask( Frame parent, Filmshelf shelf ) throws Exception {
		JFileChooser chooser = new JFileChooser();

		chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );

		if ( chooser.showOpenDialog( parent ) == JFileChooser.APPROVE_OPTION )
			shelf.open( chooser.getSelectedFile().getPath() );
	}
}
