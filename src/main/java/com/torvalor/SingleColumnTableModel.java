package com.torvalor;

import javax.swing.table.AbstractTableModel;

public class SingleColumnTableModel
  extends AbstractTableModel
{
  /**
  * @param data   Ref to NodeList.
  * @param title  Column title, if null sets blank;
  * @param editable   If true, allows user to edit list contents.
  */
  public SingleColumnTableModel(NodeList data, String title, boolean editable)
  {
    source = data;
    this.title = (title == null) ? "" : title;
    this.editable = editable;
  }

  public int getColumnCount() { return 1; }

  public String getColumnName(int col) { return title; }

  public int getRowCount() { return source.size(); }

  public Object getValueAt(int row, int col) { return source.get(row); }

  public boolean isCellEditable(int row, int col) { return editable; }

  public void setValueAt(Object value, int row, int col)
  {
    source.set(row, value);
    fireTableRowsUpdated(row, row);
  }

  public void applyFilter(String value)
  {
    source.add(value);
    fireTableDataChanged();
  }

  public void removeRows(int[] rows)
  {
    for (int i = 0; i < rows.length; i++)
    {
      source.removeAt(rows[i] - i);
    }
    fireTableDataChanged();
  }
  private NodeList source;
  private String title;
  private boolean editable;   //If true, user can edit cell data.
}
