package com.torvalor;

public class MenuGroup {
	
    public MenuGroup () {}
	
	protected String label = null;
	protected ListEntry[] entries = null;
	protected ListEntry[] extras = null;

}
