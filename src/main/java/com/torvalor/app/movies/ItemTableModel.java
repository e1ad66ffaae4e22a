package com.torvalor.app.movies;

import javax.swing.table.AbstractTableModel;

import com.torvalor.BooleanValue;
import com.torvalor.IntValue;
import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.RowIterator;
import com.torvalor.TableHelper;
import com.torvalor.Value;

public class ItemTableModel extends AbstractTableModel
{
	private NodeList source;
	private NodeList people;
	static Class columnClass;
	private String columnNames[] =
	{ Labels.itemColumnTitle, Labels.conditionColumnTitle };
	private int rowCount;
	private MainFrame owner;
	private BooleanValue dirtyFlag;
	private static String[] texts;

	static
	{
		texts = new String[] { decode(""), decode("") };
	}

	public ItemTableModel(final MainFrame owner, final BooleanValue dirtyFlag, final NodeList source, final NodeList people)
	{
		super();

		this.owner = owner;
		this.dirtyFlag = dirtyFlag;
		this.source = source;
		this.people = people;
		rowCount = source.size();
	}

	// Decodes a string constant by XOR with a repeating five-value key
	private static String decode(final String s)
	{
		final char[] chars = s.toCharArray();

		for (int i = 0; i < chars.length; i++)
		{
			int key;

			switch (i % 5)
			{
				case 0:
					key = 9;
					break;
				case 1:
					key = 46;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 55;
					break;
				default:
					key = 117;
					break;
			}

			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars).intern();
	}

	public void updateRowCount()
	{
		rowCount = source.size();	// in case the dialog has been in use for a while...
	}

	public String getColumnName(final int col)
	{
		return columnNames[col];
	}

	public int getColumnCount()
	{
		return 2;
	}

	public int getRowCount()
	{
		return rowCount;
	}

	public Object getValueAt(final int row, final int col)
	{
		Row aRow;
		Value values[];

		aRow = findRow(row);

		values = aRow.cells;

		if (col == 0)
		{
			aRow = TableHelper.findRowByIntKey(people, ((IntValue) values[col + 1].getValue()).value);

			return aRow.cells[1].getValue().toString() + texts[1] + aRow.cells[2].getValue().toString();
		}
		else
			return values[col + 1].getValue().toString();
	}

	public Class getColumnClass(final int col)
	{
		Class c;

		if ((c = columnClass) == null)
		{
			try
			{
				c = Class.forName(String.class.getName());
			}
			catch (final ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			columnClass = c;
		}

		return c;
	}

	public boolean isCellEditable(final int row, final int col)
	{
		return (col > 0);
	}

	// return null if row does not exist
	private Row findRow(final int row)
	{
		RowIterator ri = source.iterator();
		Row aRow, retRow = null;
		int control = 0;

		while (ri.hasNext())
		{
			aRow = (Row) ri.next();

			// skip rows marked as deleted
			if (aRow.flags == 3)
				continue;

			if (control == row)
			{
				retRow = aRow;
				break;
			}

			control++;
		}

		return(retRow); 
	}

	public void setValueAt(final Object value, final int row, final int col)
	{
		final String cond = (String) value;

		if (cond.trim().length() > 0)
		{
			final Row r = findRow(row);

			if (((String) r.cells[col + 1].getValue()).equals(cond) == false)
			{
				r.cells[col + 1].setValueAndType(value, 0);

				if (r.flags == 0)
				{
					r.flags = 2;
					dirtyFlag.value = true;
					owner.updateState(false);
				}
			}
		}
	}

	public void removeRows(final int[] rows)
	{
		final int flag = Messages.mode;
		Row r;
		int sdx, removed = 0, flags;

		for (int idx = 0; idx < rows.length; idx++)
		{
			sdx = rows[idx] - removed;

			r = findRow(sdx);
			flags = r.flags;

			if (flags == 1)
			{
				source.remove(r);
				removed++;
				if (flag != 0)
				{
					r.flags = 3;
					removed++;
				}
			}
			else
			{
				r.flags = 3;
				removed++;
			}

			rowCount--;
		}
	}

	public void addRow(final int key, final String cond) throws Exception
	{
		if (claimRow(key, cond) == null)
		{
			final Row newRow = new Row(new Value[] { new Value(-1, 0), new Value(key, 0), new Value(cond, 0) });

			newRow.flags = 1;
			source.add(newRow);
		}

		rowCount++;
		fireTableDataChanged();
	}

	// Return the first row that matches the input
	// Return null if no suitable rows are found
	private Row claimRow(final int key, final String cond) throws Exception
	{
		RowIterator ri = source.iterator();
		Row aRow;
		Value[] values;

		while (ri.hasNext())
		{
			aRow = (Row) ri.next();
			values = aRow.cells;

			if ((((IntValue) values[1].getValue()).value == key) && (((String) values[2].getValue()).equals(cond)))
			{
				if (aRow.flags == 3)
				{
					aRow.flags = 2;
					return aRow;
				}
				else throw new Exception(Messages.getMessage(31));
			}
		}

		return null;
	}

	// Return array with rows with given flags
	public Row[] getRowsWithStatus(final int status)
	{
		RowIterator ri = source.iterator();
		NodeList result = new NodeList();
		Row aRow;

		while (ri.hasNext())
		{
			aRow = (Row) ri.next();

			if (aRow.flags == status)
				result.add(aRow);
		}

		return (Row[]) result.toTypedArray();
	}
}
