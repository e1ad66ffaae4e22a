package com.torvalor.app.movies;

final class RecordFactory extends Factory
{
	final DataSource source;
	
	RecordFactory(final DataSource source)
	{
		this.source = source;
	}
	
	public Object create()
	{
		source.prepare();
		return new RecordList(source);
	}
}
