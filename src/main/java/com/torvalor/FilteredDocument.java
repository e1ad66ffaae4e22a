package com.torvalor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Filters input.
 */
class FilteredDocument extends PlainDocument {
  public FilteredDocument() { }
  public void setMaxLength(int max) { maxLength = max; }
  public void setFilterMode(int mode) { filterMode = mode; }
  public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
    if(str == null) { return; }
    if(filterMode == 1) {
    	int len = str.length();
    	for(int i = 0; i < len; i++) {
    		if(Character.isDigit(str.charAt(i)) == false) { return; }
    	}
    } else if(upperCase) str = str.toUpperCase();
    if(maxLength > 0 && (super.getLength() + str.length()) > maxLength) return;
    super.insertString(offs, str, a);
  }
  private boolean upperCase = false;
  private int maxLength = -1;
  private int filterMode = 0;
}
