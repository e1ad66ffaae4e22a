package com.torvalor;

/**
 * The definition of one column of a new table: its name, its type
 * name (value), its length (index) and whether it may hold null (enabled).
 * 
 */

public final class ColumnSpec {
    
    protected String name = null;
    protected String value = null;
    protected int index = -1;
    protected boolean enabled = true;
}
