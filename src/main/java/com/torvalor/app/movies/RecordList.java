package com.torvalor.app.movies;

import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.Value;

/**
 * The records of a film, each made of keys chosen from the lookup lists of its source:
 * first key, second key, a flag, an optional third key (-1 for none) and a count.
 */
class RecordList extends NodeList
{
	final DataSource source;

	RecordList(DataSource source)
	{
		this.source = source;
	}

	/**
	 * Adds a record; it is flagged as new until stored.
	 */
	void save(int firstKey, int secondKey, boolean checked, int thirdKey, int count) throws Exception
	{
		Value[] values = new Value[] { new Value(firstKey, 0), new Value(secondKey, 1),
			new Value(checked, 2), new Value(thirdKey, 3), new Value(count, 4) };
		Row row = new Row(values);

		row.flags = 1;
		add(row);
	}
}
