package com.torvalor.app.movies;

import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.TableHelper;
import com.torvalor.Value;

/**
 * The records of a film, each made of keys chosen from the lookup lists of its source:
 * first key, second key, a flag, an optional third key (-1 for none) and a count,
 * then the shown texts of the three keys.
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
			new Value(checked, 2), new Value(thirdKey, 3), new Value(count, 4),
			new Value(TableHelper.getValueForIntKey(source.primaryList, firstKey), 5),
			new Value(TableHelper.getValueForIntKey(source.secondaryList, secondKey), 6),
			new Value(TableHelper.getValueForIntKey(source.secondaryList, thirdKey), 7) };
		Row row = new Row(values);

		row.flags = 1;
		add(row);
	}
}
