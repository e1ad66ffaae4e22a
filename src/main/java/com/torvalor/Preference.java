package com.torvalor;

/**
 * This is meant to hold a specific preference entry
 * 
 */

public final class Preference {
    
    protected String name = null;
    protected String value = null;
    protected int index = -1;
    protected boolean enabled = true;
}
