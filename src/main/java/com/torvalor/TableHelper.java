package com.torvalor;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class TableHelper {

	public static final JSpinner createSpinner(int min, int defval) {
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(defval, min, Integer.MAX_VALUE, 1));
		spinner.setEditor(new JSpinner.NumberEditor(spinner, "#"));
		return spinner;
	}

	public static final JSpinner createRangeSpinner(int defval, int min, int max) {
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(defval, min, max, 1));
		spinner.setEditor(new JSpinner.NumberEditor(spinner, "#"));
		return spinner;
	}

	public static final int indexOfIntKey(NodeList table, int key) {
		int index = -1;
		int i = 0;
		
		RowIterator it = table.iterator();
		while (true) {
			boolean isBreak = false;
			
			if (it.hasNext()) {
				Row row = (Row) it.next();
				IntValue first = (IntValue) row.cells[0].getValue();
				
				if (first.value == key) {
					index = i;
					isBreak = true;
				}
			} else 
				isBreak = true;
					
			if (isBreak)
				return index;				
			++i;
		} 
	}

	public static final int indexOfKey(NodeList table, String key) {
		int index = -1;
		int i = 0;

		RowIterator it = table.iterator();
		while (true) {
			boolean isBreak = false;
			
			if (it.hasNext()) {
				Row row = (Row) it.next();
				
				if (((String)row.cells[0].getValue()).equals(key)) {
					index = i;
					isBreak = true;
				}
			} else 
				isBreak = true;
					
			if (isBreak)
				return index;				
			++i;
		}
	}

	public static final int indexOfValue(NodeList table, String value) {
		int index = -1;
		int i = 0;
		
		RowIterator it = table.iterator();
		while (true) {
			boolean isBreak = false;
			
			if (it.hasNext()) {
				Row row = (Row) it.next();
				
				if (((String)row.cells[1].getValue()).equals(value)) {
					index = i;
					isBreak = true;
				}
			} else 
				isBreak = true;
					
			if (isBreak)
				return index;				
			++i;
		}
	}

	public static final int getIntKeyAt(NodeList table, int index) {
		Row row = (Row)table.get(index);
		return ((IntValue) row.cells[0].getValue()).value;
	}

	public static final String getKeyAt(NodeList table, int index) {
		Row row = (Row)table.get(index);
		return (String)row.cells[0].getValue();
	}

	public static final String getValueForKey(NodeList table, String key) {
		String value = "";
		
		
		RowIterator it = table.iterator();
		while (true) {		
			boolean isBreak = false;
			
			if (it.hasNext()) {
				Row row = (Row) it.next();
				
				if (((String)row.cells[0].getValue()).equals(key)) {
					value =  (String)row.cells[1].getValue();	
					isBreak = true;
				}
			} else 
				isBreak = true;				

			if (isBreak)
				return value;
		}
	}

	public static final String getValueForIntKey(NodeList table, int key) {
		
		String value = "";
		RowIterator it = table.iterator();
		while (true) {
			
			boolean isBreak = false;
			if (it.hasNext()) {
				Row row = (Row) it.next();
				IntValue iv = (IntValue)row.cells[0].getValue();
				
				if (iv.value == key) {
					value =  row.cells[1].getValue().toString();	
					isBreak = true;
				}
			} else 
				isBreak = true;
	        
			if (isBreak) 
				return value;
		}
	}

	public static final Row findRowByIntKey(NodeList table, int key) {
		Row found = null;
		RowIterator it = table.iterator();
		while (true) {
			
			boolean isBreak = false;
			
			if (it.hasNext()) {
				Row row = (Row) it.next();
		        IntValue iv = (IntValue)row.cells[0].getValue();
				if (iv.value == key) {
					found =  row;
					isBreak = true;
				}
			} else 
				isBreak = true;
	        
			if (isBreak)
				return found;
		}
	}

	public static final void fillComboBox(JComboBox box, NodeList table, boolean prependDummy) {
		box.removeAllItems();
		if (prependDummy)
			box.addItem("");
		
		RowIterator it = table.iterator();
		while (true) {
			
			boolean isBreak = false;
			
			if (it.hasNext()) {
		        Row row = (Row) it.next();
		        String value = (String) row.cells[1].getValue();
		        box.addItem(value);
			} else 
				isBreak = true;
		        
			if (isBreak)
				break;
	    }
	    box.setSelectedIndex(-1);
	} 
}
