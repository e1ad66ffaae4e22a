package com.torvalor.app.movies;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.table.AbstractTableModel;

class StringTableModel extends AbstractTableModel
{
	private ArrayList rows;
	private String[] columnNames;
	final JDialog owner;

	public StringTableModel(final JDialog owner, final ArrayList rows)
	{
		this.owner = owner;
		columnNames = new String[] { Labels.firstImportColumnTitle, Labels.secondImportColumnTitle, Labels.conditionColumnTitle };
		this.rows = rows;
	}

	public String getColumnName(final int col)
	{
		return columnNames[col];
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public Object getValueAt(final int row, final int col)
	{
		return ((String[]) rows.get(row))[col];
	}

	public boolean isCellEditable(final int row, final int col)
	{
		return true;
	}

	public void setValueAt(final Object value, final int row, final int col)
	{
		((String[]) rows.get(row))[col] = (String) value;
	}

	public void addRow()
	{
		rows.add(new String[] { "", "", ""});
	}

	public void removeRow(final int row)
	{
		rows.remove(row);
	}

	// Removes all rows:
	public void refresh()
	{
		rows.clear();
	}
}
