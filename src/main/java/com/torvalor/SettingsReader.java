package com.torvalor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Reads the settings of the program from a properties file.
 */
public class SettingsReader extends Properties {

	/** Names of the columns offered for import. */
	public ArrayList resources = new ArrayList();

	/**
	 * Load the settings from the named file.
	 * @param name The settings file.
	 * @throws IOException If the file can't be read.
	 */
	public void load( String name ) throws IOException {
		InputStream in = new FileInputStream( name );
		try {
			load( in );
		} finally {
			in.close();
		}
	}
}
