package com.torvalor.app.movies;

import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import com.torvalor.LocaleManager;

/**
 * Provides an interface to the application's resource messages.
 */
public class Messages {

	/**
	 * Get a string from the resource bundle.
	 * @param key The numeric key by which the desired string is retrieved.
	 * @return The string that contains the specified key, if it exists.
	 */
	public static final String getMessage( int key ) {
		return bundle.getString( String.valueOf( key ) );
	}

	/**
	 * Load the resource message bundle, falling back to US English.
	 * @return The newly loaded ResourceBundle object.
	 */
	private static PropertyResourceBundle loadBundle() {
		PropertyResourceBundle b = null;

		try {
			b = ( PropertyResourceBundle ) ResourceBundle.getBundle(
				bundleName, LocaleManager.loadLocale() );
		} catch ( Exception e ) {
			b = ( PropertyResourceBundle ) ResourceBundle.getBundle(
				bundleName, Locale.US );
		}

		return b;
	}

	/**
	 * Get a string from the resource bundle.
	 * @param key The numeric key by which the desired string is retrieved.
	 * @return The string that contains the specified key, if it exists.
	 */
	public static final String message( int key ) {
		return getMessage( key );
	}

	/** Control flag; zero is the normal flow. */
	public static int controlFlag = 0;

	/** Mode flag; while zero, saving a new entry does not also update it. */
	public static int mode = 0;

	/** The name of the resource bundle. */
	private static String bundleName = "".intern();

	/** Decodes the bundle name. */
	static {
		char[] b = bundleName.toCharArray();
		int c = 0, n = b.length;

		do {
			for( ; ( c ) < ( n ); c++ )
				b[ c ] ^= "_f;\u00189".charAt( c % 5 );

			if ( ( c >= n ) ) {
				break;
			}

			c = 0;
		} while ( true );

		bundleName = ( new String( b ) ).intern();
	}

	/** The internal property resource bundle. */
	private static final PropertyResourceBundle bundle = loadBundle();
}
