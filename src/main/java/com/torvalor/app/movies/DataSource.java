package com.torvalor.app.movies;

import com.torvalor.NodeList;
import com.torvalor.Row;

/**
 * The lookup lists a film's records are chosen from: the primary list for the
 * first key, the secondary list for the second and the optional third key.
 * Their rows hold the key in column 0 and the shown text in column 1.
 */
class DataSource
{
	NodeList primaryList;
	NodeList secondaryList;

	DataSource(NodeList primaryList, NodeList secondaryList)
	{
		this.primaryList = primaryList;
		this.secondaryList = secondaryList;
	}

	/**
	 * Sorts both lists by their shown text, so that the lists offered
	 * for choice are in order.
	 */
	void prepare()
	{
		Row.sortRows(primaryList, new int[] { 1 }, new boolean[1]);
		Row.sortRows(secondaryList, new int[] { 1 }, new boolean[1]);
	}
}
