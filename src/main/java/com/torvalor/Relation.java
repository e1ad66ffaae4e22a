/*
 * A label with two entry lists, each null until set.
 */
package com.torvalor;

public class Relation {
	
    public Relation () {}
	
	protected String label = null;
	protected ListEntry[] entries = null;
	protected ListEntry[] extras = null;

}
