package com.torvalor;

import javax.swing.table.AbstractTableModel;

/**
 * A table model over the rows held in a NodeList.
 */
public class RecordTableModel
  extends AbstractTableModel
{
  /**
   * @param data  Source data; may contain rows flagged as deleted.
   * @param columnIndexes  One index per columns to display.
   * @param columnNames  Array of strings for each column.
   * @param trackDeletions  If TRUE, removed rows are flagged as deleted and the row count is kept by the model.
   */
  public RecordTableModel(
    NodeList data,
    int[] columnIndexes,
    String[] columnNames,
    boolean trackDeletions)
  {
    this.data = data;
    this.columnIndexes = columnIndexes;
    this.columnNames = columnNames;
    columnCount = columnIndexes.length;
    this.trackDeletions = trackDeletions;
    rowCount = shownRows();
  }
  /**
   * @param data  Source data; may contain rows flagged as deleted.
   * @param columnIndexes  One index per columns to display.
   * @param columnNames  Array of strings for each column.
   * @param columnClasses  If non-null, array of the class of each column's data.
   * @param trackDeletions  If TRUE, removed rows are flagged as deleted and the row count is kept by the model.
   */
  public RecordTableModel(
    NodeList data,
    int[] columnIndexes,
    String[] columnNames,
    Class[] columnClasses,
    boolean trackDeletions)
  {
    this(data, columnIndexes, columnNames, trackDeletions);
    this.columnClasses = columnClasses;
  }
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
    return (trackDeletions == false) ? shownRows() : rowCount;
  }
  public Object getValueAt(int row, int column)
  {
    Object o = findRow(row).cells[columnIndexes[column]].getValue();
    if (o != null)
      o = o.toString();
    if (columnClasses != null)
    {
      Class columnClass = columnClasses[column];
      Class checked = convertedClass;
      if (checked == null)
      {
        try
        {
          checked = Class.forName(Boolean.class.getName());
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        convertedClass = checked;
      }
      if (columnClass == checked)
      {
        o = Boolean.valueOf((String)o);
      }
    }
    return (o == null) ? "" : o;
  }
  public Class getColumnClass(int columnIndex)
  {
    Class result;
    if (columnClasses != null)
    {
      result = columnClasses[columnIndex];
    }
    else
    {
      result = defaultClass;
      if (result == null)
      {
        try
        {
          result = Class.forName(String.class.getName());
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        defaultClass = result;
      }
    }
    return result;
  }
  /**
   * Update table view.
   */
  public void refresh()
  {
    fireTableDataChanged();
  }
  /**
   * Removes one or more rows from table model.
   */
  public void removeRows(int[] rows)
  {
    if (trackDeletions == false)
    {
      for (int i = 0, skip = 0; i < rows.length; ++i)
      {
        //Clip deleted rows and adjust index for skipped rows.
        Row row = findRow(rows[i] - skip);
        data.remove(row);
        ++skip;
      }
    }
    else
    {
      for (int i = 0, skip = 0; i < rows.length; ++i)
      {
        Row row = findRow(rows[i] - skip);
        //Rows flagged 1 are removed from the list; others are only flagged as deleted and hidden.
        if (row.flags == 1)
        {
          data.remove(row);
        }
        else
        {
          row.flags = 3;
        }
        ++skip;
        --rowCount;
      }
    }
  }
  /**
   * If user may modify table, this will return TRUE.
   */
  public boolean isCellEditable(int row, int col)
  {
    return (editableFlags == null) ? false : editableFlags[col].booleanValue();
  }
  /**
   * Sets value of cell denoted by row and col.
   */
  public void setValueAt(Object value, int row, int col)
  {
    Row r = findRow(row);
    col = columnIndexes[col];
    if (r.cells[col].getType() == 1)
    {
      r.cells[col].setValueAndType(new IntValue(Integer.parseInt(value.toString())), 1);
    }
    else if (((String)value).trim().length() > 0)
    {
      r.cells[col].setValueAndType(value, 0);
    }
  }
  /**
   * Returns the row at the given position, skipping rows flagged as deleted.
   */
  private Row findRow(int row)
  {
    int pos = 0;
    for (RowIterator it = data.iterator(); it.hasNext();)
    {
      Row r = (Row)it.next();
      if (r.flags == 3)
        continue;
      if (pos == row)
        return r;
      ++pos;
    }
    return null;
  }
  /**
   * Returns the number of rows not flagged as deleted.
   */
  private int shownRows()
  {
    int count = 0;
    for (RowIterator it = data.iterator(); it.hasNext();)
      if (((Row)it.next()).flags != 3)
        ++count;
    return count;
  }
  private NodeList data;
  private int[] columnIndexes; //Indexes into row for each column to view.
  private String[] columnNames; //Column labels.
  private Class[] columnClasses = null;
  private Boolean[] editableFlags = null;
  private int columnCount; //# columns to view.
  private int rowCount; //# rows to view.
  private boolean trackDeletions; //If TRUE, removed rows are flagged and counted by the model.
  static Class convertedClass;
  static Class defaultClass;
  private static String[] strings;
  static
  {
    //Decode obfuscated strings.
    String[] encoded = { "", "" };
    String[] decoded = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++)
    {
      char[] chars = encoded[n].toCharArray();
      for (int k = 0; k < chars.length; k++)
      {
        int key;
        switch (k % 5)
        {
          case 0:
            key = 111;
            break;
          case 1:
            key = 82;
            break;
          case 2:
            key = 88;
            break;
          case 3:
            key = 7;
            break;
          default:
            key = 83;
            break;
        }
        chars[k] = (char)(chars[k] ^ key);
      }
      decoded[n] = new String(chars).intern();
    }
    strings = decoded;
  }
}
