package com.torvalor.app.movies;

import java.awt.Frame;

import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.Value;

/**
 * Modal dialog asking for the title of a new film; OK appends a new row
 * (id -1, title) flagged as new to the list.
 */
class NewItemDialog extends InfoDialog
{
	NewItemDialog(Frame parent, NodeList data)
	{
		super(parent, "");

		if (confirmed)
		{
			Row row = new Row(new Value[] { new Value(-1, 0), new Value(textField.getText().trim(), 1) });

			row.flags = 1;
			data.add(row);
		}
		dispose();
	}
}
