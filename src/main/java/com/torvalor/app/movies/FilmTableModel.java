package com.torvalor.app.movies;

import javax.swing.table.AbstractTableModel;

import com.torvalor.BooleanValue;
import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.Value;

public class FilmTableModel extends AbstractTableModel
{
    public void addRow(String category, String film)
    {
        Row item = new Row(new Value[] {
	        new Value(category, 0), 
	        new Value(film, 0),
            new Value("", 0), 
            new Value(false, 0) });

        records.add(item);
        fireTableDataChanged();
    }

    public void removeRow(int row)
    {
        records.remove(records.get(row));
        fireTableDataChanged();
    }
    
    public NodeList getRecords()
    {
        return records;
    }

    // Start of methods overriding those from AbstractTableModel
    
    public FilmTableModel()
    {
        this.records = new NodeList();
    }

    public String getColumnName(int column)
    {
        return columnNames[column];
    }

    public int getColumnCount()
    {
        return 4; 
    }

    public int getRowCount()
    {
        return records.size();
    }

    public Object getValueAt(int row, int column)
    {
        Row item = (Row) records.get(row);
        Value fields[] = item.cells;

        if (column == 3)
             return new Boolean(fields[column].getValue().toString());
        else return fields[column].getValue().toString();
    }
    
    public Class getColumnClass(int column)
    {
        if (column < 2) return stringClass();
        if (column == 3) return booleanClass();
        return objectClass();
    }
    
    public boolean isCellEditable(int row, int column)
    {
        return true; 
    }

    public void setValueAt(Object value, int row, int column)
    {
        Row item = (Row) records.get(row);
        if (item != null)
        {
            Value fields[] = item.cells;
            // Column 3 holds a boolean (type 9); the others hold strings (type 0).
            if (column == 3) {
                fields[column].setValueAndType(new BooleanValue(
                    ((Boolean) value).booleanValue()), 9);
                if (Messages.mode == 0)
                    return;
            }
            fields[column].setValueAndType((String) value, 0);
        }
    }

    private NodeList records;
    private static final String[] columnNames = {
	    Labels.categoryHeader, 
        Labels.filmHeader, 
        Labels.textHeader, 
        Labels.flagHeader };
    
    static Class stringClass, booleanClass, objectClass;

    private static Class stringClass()
    {
        if (stringClass == null)
        {
            try { stringClass = Class.forName(lookupNames[0]); }
            catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
        }
        return stringClass;
    }

    private static Class booleanClass()
    {
        if (booleanClass == null)
        {
            try { booleanClass = Class.forName(lookupNames[1]); }
            catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
        }
        return booleanClass;
    }

    private static Class objectClass()
    {
        if (objectClass == null)
        {
            try { objectClass = Class.forName(lookupNames[2]); }
            catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
        }
        return objectClass;
    }

    private static String[] lookupNames = {
/* 0 */     String.class.getName() 
/* 1 */     ,Boolean.class.getName() 
/* 2 */     ,Object.class.getName() };
}
