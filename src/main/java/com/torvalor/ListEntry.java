package com.torvalor;

/**
 * This is meant to hold a specific entry
 * 
 */


public final class ListEntry {
    
    protected String title = null;
    protected String path = null;
    protected Column category = null;
    protected int index = -1;
    protected boolean selected = false;
}
