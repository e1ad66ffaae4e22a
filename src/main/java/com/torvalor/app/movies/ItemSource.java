package com.torvalor.app.movies;

import com.torvalor.NodeList;

/**
 * Lookup lists whose order is kept as it is; records are built from them
 * without sorting them first.
 */
class ItemSource extends DataSource
{
	ItemSource(NodeList primaryList, NodeList secondaryList)
	{
		super(primaryList, secondaryList);
	}
}
