package com.torvalor.app.movies;

import javax.swing.table.AbstractTableModel;

import com.torvalor.BooleanValue;
import com.torvalor.IntValue;
import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.RowIterator;

public class ColumnMapTableModel extends AbstractTableModel
{
    private NodeList records;
    private int[] columnIndices;
    private String[] columnNames;
    private Class columnClasses[] = null;
    private Boolean editableColumns[] = null;
    private int columnCount, rowCount;
    private boolean useCachedCount;
    private BooleanValue dirtyFlag;
    private MainFrame owner;
    
    public ColumnMapTableModel(MainFrame frame, BooleanValue dirtyFlag, NodeList records, 
        int[] columnIndices, String[] columnNames, boolean useCachedCount)
    {
        owner = frame;
        this.dirtyFlag = dirtyFlag;
        this.records = records;
        this.columnIndices = columnIndices;
        this.columnNames = columnNames;
        this.columnCount = columnIndices.length;
        this.useCachedCount = useCachedCount;
        rowCount = records.size();
    }

    public void refreshRowCount()
    {
        rowCount = records.size();
    }
    
    public void setEditableColumns(Boolean values[])
    {
        editableColumns = values;
    }

    // Start of methods overriding those from AbstractTableModel
    
    public String getColumnName(int column)
    {
        return columnNames[column];
    }

    public int getColumnCount()
    {
        return columnCount; 
    }

    public int getRowCount()
    {
        return useCachedCount ? rowCount : records.size();
    }

    public Object getValueAt(int row, int column)
    {
        Row item = findRecord(row);
        Object result = item.cells[columnIndices[column]].getValue();
        if (result != null)
            result = result.toString();
        
        // Convert string to Boolean object if necessary. Nulls are returned as
        // empty strings.
        
        if (columnClasses != null && columnClasses[column] == booleanClass())
            result = Boolean.valueOf((String) result);
        return (result == null ? "" : result);
    }
    
    public Class getColumnClass(int column)
    {
        return (columnClasses != null ? columnClasses[column] : stringClass()); 
    }
    
    public void refresh()
    {
        fireTableDataChanged();
    }

    public void addRecord(Row item)
    {
        item.flags = 1;
        records.add(item);      
        ++rowCount;
    }

    // Marks the records shown at the given indices as deleted (state 3). Records in
    // state 1 are taken out of the list instead. When the cached count is not
    // used, every record at the given indices is taken out of the list.
    public void deleteRecords(int[] indices)
    {
        int mode = Messages.mode;
        int removalCount = 0;
        if (useCachedCount) {
            // With the mode flag set the first index is used before the bounds check.
            for (int i = 0; (i == 0 && mode != 0) || i < indices.length; ++i) {
                // each deletion, of either kind, takes a row out of the table
                Row item = findRecord(indices[i] - removalCount++);
                if (item.flags == 1) {
                    records.remove(item);
                    if (mode != 0) item.flags = 3;
                }
                else
                    item.flags = 3;

                --rowCount;
            }
            return;
        }
        for (int i = 0; (i == 0 && mode != 0) || i < indices.length; ++i) {
            Row item = (Row) records.get(indices[i] - removalCount);
            records.remove(item);
            ++removalCount;
        }
    }
    
    public NodeList getRecords()
    {
        return records; 
    }

    public boolean isCellEditable(int row, int column)
    {
        return (editableColumns == null ? false : editableColumns[column]
            .booleanValue()); 
    }

    public void setValueAt(Object value, int row, int column)
    {
        Row item = findRecord(row);
        // Cells of type 1 hold integers; other values are stored as type 0.
        boolean stored = false;
        if (item.cells[columnIndices[column]].getType() == 1) {
	        item.cells[columnIndices[column]].setValueAndType(new IntValue(Integer.parseInt(value.toString())),
	            1);
	        stored = Messages.mode == 0;
        }

        if (!stored && ((String) value).trim().length() > 0)
            item.cells[columnIndices[column]].setValueAndType(value, 0);

        if (item.flags == 0) {
            item.flags = 2;
            dirtyFlag.value = true;
            owner.updateState(false);
        }
    }

    // Returns the record at the given position, counting only records that are
    // not in state 3. If there is no such record then null is returned.
    private Row findRecord(int row)
    {
        int mode = Messages.mode;
        int position = 0;
        RowIterator it = records.iterator();
        for (boolean check = mode == 0; !check || it.hasNext(); check = true)
        {
            Row current = (Row) it.next();
            int flags = current.flags;
            int target = 3;
            while (flags != target)
            {
                flags = position;
                target = row;
                if (mode == 0)
                {
                    if (flags == target)
                        return current;
                    ++position;
                    break;
                }
            }
        }
        return null;
    }

    // Returns all of the records belonging to this ResultTable whose state matches
    // the given value.
    public Row[] recordsInState(int state)
    {
        int mode = Messages.mode;
        NodeList result = new NodeList();
        RowIterator it = records.iterator();
        for (boolean check = mode == 0; !check || it.hasNext(); check = true)
        {
            Row current = (Row) it.next();
            int flags = current.flags;
            while (flags == state) 
            { 
                flags = result.add(current); 
                if (mode == 0)
                    break;
            }
        }
        return (Row[]) result.toTypedArray();
    }

    
    static Class booleanClass, stringClass;

    private static Class booleanClass()
    {
        if (booleanClass == null)
        {
            try { booleanClass = Class.forName(Boolean.class.getName()); }
            catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
        }
        return booleanClass;
    }

    private static Class stringClass()
    {
        if (stringClass == null)
        {
            try { stringClass = Class.forName(String.class.getName()); }
            catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
        }
        return stringClass;
    }

    private static String[] lookupNames = {
/* 0 */     "".intern()
/* 1 */     ,"".intern() };
}
