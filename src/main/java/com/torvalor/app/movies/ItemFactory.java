package com.torvalor.app.movies;

final class ItemFactory extends Factory
{
	final ItemSource source;
	
	ItemFactory(final ItemSource source)
	{
		this.source = source;
	}
	
	public Object create()
	{
		return new RecordList(source);
	}
}
